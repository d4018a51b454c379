/*
 * Wraps the history-order request. The shared Retrofit helper creates the order service and asks
 * for the order list of one user ID, and the resulting Observable goes back to
 * HistoryOrder_Presenter, which subscribes to it.
 */
package com.norlatro.itferservice.contact.HistoryOrder;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.GrabWork.Content.Model.GrabWork_Service;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryOrder_Model {
    /**
     * 通过用户的ID 获取历史订单列表
     * @param id  用户ID
     * @return  观察者
     */
    public Observable<MyHttpResult<List<GrabWork_Item_Bean>>>pullHistoryWorkListById(String id){
        Observable<MyHttpResult<List<GrabWork_Item_Bean>>> observable = MyHttpHelper
                .getInstance()
                .getRetrofit()
                .create(GrabWork_Service.class)
                .pullOrderById(id);
        // Network work and unsubscription run on the IO scheduler while emissions arrive on the
        // main thread, so subscribers may touch views directly.
        return observable
                .subscribeOn(Schedulers.io())//将耗时操作交给子线程处理
                .unsubscribeOn(Schedulers.io())//取消观察者时绑定子线程
                .observeOn(AndroidSchedulers.mainThread());//将观察者的结果交给主线程处理
    }
}
