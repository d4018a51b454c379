/*
 * Builds the building list request for a region id through the shared Retrofit client. The call
 * runs on the io scheduler and its results arrive on the Android main thread, so the presenter's
 * subscriber can update views directly.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyHTTP.ServiceApi;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuildingDetailsModel {

    public Observable<MyHttpResult<List<BUILDING_LIST>>> getBuilding(String regionId){
        return MyHttpHelper.getInstance().getRetrofit().create(ServiceApi.class)
                .getBuildingList(regionId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
