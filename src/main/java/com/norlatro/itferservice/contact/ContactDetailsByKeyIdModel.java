/*
 * Builds the request that fetches a user's personal details by IM account ID through the shared
 * Retrofit helper. It returns it as an RxJava Observable already set to run its network work on
 * the IO scheduler and to deliver results on the Android main thread.
 */
package com.norlatro.itferservice.contact;

import com.norlatro.itferservice.MyHTTP.HttpImpl;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.bean.PersonalDetailsBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactDetailsByKeyIdModel {
    /**
     * 通过IM账号的ID 获取用户详细信息
     * @param userId  用户ID
     * @return  观察者
     */
    public Observable<MyHttpResult<PersonalDetailsBean>>getUserInfoByIMAccount(String userId){
        Observable<MyHttpResult<PersonalDetailsBean>> observable = MyHttpHelper
                .getInstance()
                .getRetrofit()
                .create(HttpImpl.class)
                .getUserInfoByIMAccount(userId);
        return observable

                .subscribeOn(Schedulers.io())//将耗时操作交给子线程处理
                .unsubscribeOn(Schedulers.io())//取消观察者时绑定子线程
                .observeOn(AndroidSchedulers.mainThread());//将观察者的结果交给主线程处理

    }
}
