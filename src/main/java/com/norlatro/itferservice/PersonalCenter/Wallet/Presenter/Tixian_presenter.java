/*
 * Posts a request built from account, name, fee and password for the current user through
 * ZhiFu_service.getData_Tixian and reacts to the response. The server message is shown as a toast
 * for every response, and only status "0" closes the calling screen. The view is stored per call
 * rather than at construction, so each call to tixian_zhifubao replaces it before the subscriber
 * can use it. Request errors are only logged.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.Presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.PersonalCenter_Wallet_ViewInterface;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.ZhiFu.Bean.Post_Tixian_bean;
import com.norlatro.itferservice.ZhiFu.Bean.Tixian_ResultBean;
import com.norlatro.itferservice.ZhiFu.Model.ZhiFu_service;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Tixian_presenter {
    private static final String TAG = "Tixian_presenter>>>>>>>>>";

    PersonalCenter_Wallet_ViewInterface personalCenter_wallet_viewInterface;


    public void tixian_zhifubao(PersonalCenter_Wallet_ViewInterface personalCenter_wallet_viewInterface, final Context context, String account, String name, Float fee, String password) {
        // Stored before the request starts because onNext reads this field, not the parameter,
        // when the response arrives.
        this.personalCenter_wallet_viewInterface = personalCenter_wallet_viewInterface;


        /**
         * 构造post参数bean
         */
        Post_Tixian_bean post_bean = new Post_Tixian_bean(UserDatasUtils.getCurUser().getUserID(), account, name, fee, password);

        Subscriber<Tixian_ResultBean> subscriber = new Subscriber<Tixian_ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: >>>>>>>>" + e.getMessage());
            }

            @Override
            public void onNext(Tixian_ResultBean tixian_resultBean) {
                Log.e("******************", "onNext: " + tixian_resultBean.getMsg());

                // Shown for every response whatever its status, using the context passed in, so
                // both failure and success messages reach the user.
                Toast.makeText(context, tixian_resultBean.getMsg(), Toast.LENGTH_SHORT).show();

                Log.e(TAG, "onNext: " + tixian_resultBean.getStatus());
                // Only "0" counts as success; any other status leaves the screen open after the
                // toast.
                if (tixian_resultBean.getStatus().equals("0")) {
                    personalCenter_wallet_viewInterface.finishActivity();
                }

            }
        };

        MyHttpHelper.getInstance().getRetrofit().create(ZhiFu_service.class)
                .getData_Tixian(post_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }
}
