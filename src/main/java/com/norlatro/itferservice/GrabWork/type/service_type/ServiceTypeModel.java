/*
 * Builds the repair-type request from the shared Retrofit instance and returns it as an
 * Observable. The Observable does its network work and unsubscription on the io scheduler and
 * delivers results on the Android main thread. Nothing is sent until someone subscribes.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyHTTP.ServiceApi;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceTypeModel {

    public Observable<MyHttpResult<List<TypeBean>>> getRepairType() {

        ServiceApi service = MyHttpHelper.getInstance().getRetrofit()
                .create(ServiceApi.class);

        return service.getRepairType()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
