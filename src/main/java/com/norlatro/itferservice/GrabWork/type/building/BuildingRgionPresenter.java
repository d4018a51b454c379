/*
 * Connects the region view to BuildingRegionModel. Each getBuilding call subscribes a new
 * Subscriber. On success it passes the result list to setBuildingData; on failure it logs the
 * message and shows a network-error toast. The Subscriber is added to a CompositeSubscription,
 * which the presenter creates with the model in its constructor.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class BuildingRgionPresenter {
    private String TAG = BuildingRgionPresenter.class.getSimpleName();
    private BuildingRegionInterface buildingRegionInterface;
    private CompositeSubscription compositeSubscription;
    private BuildingRegionModel buildingRegionModel;

    public BuildingRgionPresenter(BuildingRegionInterface buildingRegionInterface) {
        this.buildingRegionInterface = buildingRegionInterface;
        compositeSubscription = new CompositeSubscription();
        buildingRegionModel = new BuildingRegionModel();
    }

    /**
     * Overlapping calls each run their own request. Each response reaches the view in arrival
     * order, and the last one wins.
     */
    public void getBuilding(String reagionId) {
        Subscriber<MyHttpResult<List<BuldingResultBean>>> subscriber
                = new Subscriber<MyHttpResult<List<BuldingResultBean>>>() {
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
                Log.d(TAG, "" + e.getMessage());
                buildingRegionInterface.showToast("网络错误");
            }

            @Override
            public void onNext(MyHttpResult<List<BuldingResultBean>> listMyHttpResult) {
                // The result list is passed as is. The view then inserts its all-regions entry at
                // the front of that same list.
                buildingRegionInterface.setBuildingData(listMyHttpResult.getResult());
                Log.d(TAG, "" + listMyHttpResult.getMsg());
            }
        };
        buildingRegionModel.getBuilding(reagionId).subscribe(subscriber);
        // Added after subscribing. Unsubscribing the composite would also unsubscribe this
        // subscriber.
        compositeSubscription.add(subscriber);

    }
}
