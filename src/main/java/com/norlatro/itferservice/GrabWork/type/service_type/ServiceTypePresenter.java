/*
 * Loads repair types for a ServiceTypeInterface view. Each getRepairType call makes a fresh
 * subscriber, subscribes it to the model's request, and adds it to one shared
 * CompositeSubscription. onNext hands the result list to setServiceType, and onError logs the
 * message and shows a network-error toast. Calls can repeat, for example on each pull-down
 * refresh, and each one starts its own request.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ServiceTypePresenter {

    private ServiceTypeInterface serviceTypeInterface;
    private CompositeSubscription compositeSubscription;
    private ServiceTypeModel serviceTypeModel;
    private String TAG = "ServiceTypePresenter";

    public ServiceTypePresenter(ServiceTypeInterface serviceTypeInterface) {
        this.serviceTypeInterface = serviceTypeInterface;
        this.compositeSubscription = new CompositeSubscription();
        this.serviceTypeModel = new ServiceTypeModel();
    }

    /**
     * 获取维修类型
     *
     */
    public void getRepairType() {
        Subscriber subscriber = new Subscriber<MyHttpResult<List<TypeBean>>>() {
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
                serviceTypeInterface.showToast("网络错误");
            }

            @Override
            public void onNext(MyHttpResult<List<TypeBean>> listMyHttpResult) {
                // The result is passed on as is. The activity inserts an entry into this list, so
                // it has to be non-null.
                serviceTypeInterface.setServiceType(listMyHttpResult.getResult());
                Log.d(TAG, "" + listMyHttpResult.getMsg());
            }
        };

        serviceTypeModel.getRepairType()
                .subscribe(subscriber);

        // The composite keeps a handle on every request, so all of them can be cancelled at once
        // by unsubscribing it.
        compositeSubscription.add(subscriber);
    }

}
