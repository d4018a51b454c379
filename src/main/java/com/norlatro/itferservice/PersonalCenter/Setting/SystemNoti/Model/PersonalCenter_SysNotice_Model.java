/*
 * Builds the request for all system notices from the shared Retrofit instance and chooses its
 * threads. Nothing is sent until something subscribes.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalCenter_SysNotice_Model {

    public Observable<MyHttpResult<List<PersonalCenter_SysNotice_Bean>>> getSysNoticeData() {
        // The call runs and is unsubscribed on the io scheduler, and results come back on the
        // Android main thread, so subscribers may touch views directly.
        return MyHttpHelper.getInstance().getRetrofit().create(PersonalCenter_SysNotice_Service.class)
                .personalCenterSysNotice()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
