/*
 * Fetches a region's buildings from BuildingDetailsModel and pushes the outcome to the view.
 * onNext hands the response's result list to setBuildingData, and onError logs the message and
 * shows a fixed network error toast. Each getBuilding call creates a new subscriber and adds it to
 * a composite subscription held for the presenter's lifetime.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class BuildingDetailsPresenter {
    private String TAG = "BuildingRgionPresenter";
    private BuildingDetailsInterface buildingDetailsInterface;
    private CompositeSubscription compositeSubscription;

    private BuildingDetailsModel buildingDetailsModel;
    public BuildingDetailsPresenter(BuildingDetailsInterface buildingDetailsInterface){
        this.buildingDetailsInterface = buildingDetailsInterface;
        compositeSubscription = new CompositeSubscription();
        buildingDetailsModel = new BuildingDetailsModel();
    }

    public void getBuilding(String regionId){

        Subscriber<MyHttpResult<List<BUILDING_LIST>>> subscriber = new Subscriber<MyHttpResult<List<BUILDING_LIST>>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view's toast also stops the refresh indicator.
                Log.d(TAG,"" + e.getMessage());
                buildingDetailsInterface.showToast("网络错误");
            }

            @Override
            public void onNext(MyHttpResult<List<BUILDING_LIST>> listMyHttpResult) {
                // getMsg is only logged, and getResult goes straight to the view as the adapter's
                // new list.
                buildingDetailsInterface.setBuildingData(listMyHttpResult.getResult());
                Log.d(TAG,"" + listMyHttpResult.getMsg());

            }
        };
        // Subscribing starts the request, and the subscriber is then added to the composite so it
        // can be unsubscribed together with the others.
        buildingDetailsModel.getBuilding(regionId).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }
}
