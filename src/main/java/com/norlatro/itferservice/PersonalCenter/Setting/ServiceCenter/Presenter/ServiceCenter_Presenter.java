/*
 * Loads service-centre data for a view and passes it back through ServiceCenter_Interface. Each
 * request builds a Retrofit service and subscribes on the io scheduler, delivering on the Android
 * main thread. Every subscriber goes into one CompositeSubscription. onDestroy then cancels them
 * together and drops the view. After onDestroy the presenter cannot be reused, since RxJava
 * unsubscribes anything added to an already unsubscribed composite.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Presenter;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetDetails;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetList;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServieceCenter_Service;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View.ServiceCenter_Interface;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ServiceCenter_Presenter {
    /**
     * Collects every request's subscriber so onDestroy can cancel all pending calls at once.
     */
    private CompositeSubscription compositeSubscription;
    private ServiceCenter_Interface serviceCenter_interface;

    public ServiceCenter_Presenter(ServiceCenter_Interface serviceCenter_interface) {
        this.serviceCenter_interface = serviceCenter_interface;
        compositeSubscription = new CompositeSubscription();
    }

    public void getConsultList(String param) {
        Subscriber<MyHttpResult<List<ServiceCenter_GetList>>> subscriber = new Subscriber<MyHttpResult<List<ServiceCenter_GetList>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyHttpResult<List<ServiceCenter_GetList>> listMyHttpResult) {
                // Only status 0 reaches the view. Any other status gives no callback at all.
                if (listMyHttpResult.getStatus()==0) {
                    serviceCenter_interface.getConsultList(listMyHttpResult.getResult());
                }
            }
        };
        // Map the category key to the server's consult type
        int flag=0;
        // param must not be null, since equals is called on it. For example, remen gives flag 3
        // and shouhou gives 2. A key not listed keeps flag 0, the same as fadan.
        if (param.equals("remen")) {
            flag=3;
        } else if (param.equals("fadan")) {
            flag=0;
        } else if(param.equals("qiangdan")){
            flag=1;
        }else if (param.equals("gengduo")) {
            flag=4;
        } else if(param.equals("shouhou")){
            flag=2;
        }else if(param.equals("dingdan")) {
            flag = 5;
        }

        // The network call runs on an io thread and results are observed on the main thread, so
        // view callbacks may update widgets directly.
        MyHttpHelper.getInstance().getRetrofit().create(ServieceCenter_Service.class)
                .getConsultList(flag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Added after subscribe, so a call that finished synchronously is still tracked. Adding it
        // is harmless.
        compositeSubscription.add(subscriber);
    }

    public void getDetails(String id) {
        Subscriber<MyHttpResult<ServiceCenter_GetDetails>> subscriber = new Subscriber<MyHttpResult<ServiceCenter_GetDetails>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyHttpResult<ServiceCenter_GetDetails> listMyHttpResult) {
                // Unlike the list call, this passes the result on whatever its status.
                serviceCenter_interface.getDetails(listMyHttpResult.getResult());
            }
        };

        MyHttpHelper.getInstance().getRetrofit().create(ServieceCenter_Service.class)
                .getDetails(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeSubscription.add(subscriber);

    }

    public void onDestroy() {
        // Guards against unsubscribing twice when onDestroy is called again.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        if (serviceCenter_interface != null) {
            // Releases the view so the presenter holds no reference to the activity or fragment.
            serviceCenter_interface = null;
        }
    }
}
