/*
 * Fetches the building list for one region id through ServiceApi.getBuilding on the shared
 * Retrofit instance. Network work runs on the io scheduler and results arrive on the Android main
 * thread. Retrofit sends nothing until the returned Observable is subscribed.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyHTTP.ServiceApi;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuildingRegionModel {

    public Observable<MyHttpResult<List<BuldingResultBean>>> getBuilding(String region) {
        return MyHttpHelper.getInstance().getRetrofit().create(ServiceApi.class)
                .getBuilding(region)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
