/*
 * Presenter that runs three network requests through UpdateModel and relays their results to an
 * UpdateInterface view. Each public method builds a Subscriber whose callbacks run on the main
 * thread, subscribes it to the model's Observable, and adds it to one shared
 * CompositeSubscription. Status 0 in a response counts as success; anything else, or a network
 * error, ends in a toast. Once onDestroy has unsubscribed the composite, any subscriber added
 * afterwards is unsubscribed at once, so the presenter cannot be reused after that call.
 */
package com.norlatro.itferservice.PersonalCenter.Main;

import android.util.Log;
import android.widget.Toast;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpBackResult;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.Utils;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalMainPresenter {
    /**
     * Holds every request made by this presenter so onDestroy can cancel them all together.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private UpdateModel updateModel = new UpdateModel();
    private UpdateInterface updateInterface;

    public PersonalMainPresenter(UpdateInterface updateInterface) {
        this.updateInterface = updateInterface;
    }

    /**
     * 更新绑定工作学校区域ID
     *
     * @param workerID
     * @param areaID
     */
    public void updateUniversity(String workerID, final int areaID, final int whereFrom) {
        Log.e("TOTOT", "workerID" + workerID);
        Log.e("TOTOT", "areaID" + areaID);
        Subscriber<MyHttpBackResult> subscriber = new Subscriber<MyHttpBackResult>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request, including a transport error, shows the same generic
                // network-error toast.
                updateInterface.showToast("网络错误");
            }

            @Override
            public void onNext(MyHttpBackResult listMyHttpResult) {
                // On success the local region is saved before setRegion is called, so the view
                // already reads the new value when it refreshes.
                if (listMyHttpResult.getStatus() == 0) {
                    //将校区ID进行修改
                    SharedPreferencesUtils.setParam(MyApplication.getContext(), "region", whereFrom);
                    updateInterface.setRegion();
                    updateInterface.showToast(listMyHttpResult.getMsg());
                    //共享参数刷新
                    Utils.modify = true;
                    Utils.modify_all = true;
                    Utils.modify_finish = true;
                    Utils.modify_cancel = true;
                    Utils.modify_receive = true;
                    Utils.modify_apply = true;
                } else {
                    // A non-zero status shows a fixed failure text; the server's own message is
                    // not displayed.
                    updateInterface.showToast("修改失败");
                }
            }
        };

        updateModel.UpdateUniversity(workerID, areaID)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Added after subscribing so onDestroy can cancel a request that is still running.
        compositeSubscription.add(subscriber);
    }

    //获取更新
    public void getUpdate(int version_code) {
        Subscriber<MyHttpResult<UpdateBean>> subscriber = new Subscriber<MyHttpResult<UpdateBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("personnal_presenter", String.valueOf(e.getMessage()));
                // This failure toast is raised directly with the application context rather than
                // through updateInterface.
                Toast.makeText(MyApplication.getContext(), "获取更新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(MyHttpResult<UpdateBean> listMyHttpResult) {
                if (listMyHttpResult.getStatus() == 0) {
                    // Status 0 passes the returned file name to the view, which builds the
                    // download URL from it; any other status shows the server's message.
                    updateInterface.goUpdate(listMyHttpResult.getResult().getFILE_NAME());
                } else {
                    updateInterface.showToast(listMyHttpResult.getMsg());
                }
            }
        };
        updateModel.getUpdate(version_code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeSubscription.add(subscriber);

    }

    public void GetCampus() {
        Subscriber<campusBean> subscriber = new Subscriber<campusBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("personnal_presenter", String.valueOf(e.getMessage()));
                // The view is first told the load failed, so it can reset its state, and only then
                // shown the error toast.
                updateInterface.getCampus(null, false);
                updateInterface.showToast("服务器异常！");
            }

            @Override
            public void onNext(campusBean campus) {
                Log.e("PersonalMainPresenter", "onNext: " + new Gson().toJson(campus));
                // A null body is skipped silently: neither getCampus nor showToast is called.
                if (campus != null) {
                    if (campus.getStatus() == 0) {
                        updateInterface.getCampus(campus, true);
                    } else {
                        updateInterface.getCampus(null, false);
                        updateInterface.showToast(campus.getMsg());
                    }

                }
            }
        };
        updateModel.getCampus()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * Cancels the requests still running, when the screen is destroyed.
     */
    public void onDestroy() {
        // The guard makes a second onDestroy call a no-op.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }
}
