/*
 * Fetches the current user's wallet balance and pushes it to the view as text. chaxun_yve runs the
 * balance GET for the stored user id on the io scheduler and observes on the main thread. Only a
 * status of "0" updates the view; other statuses are ignored and request errors are only logged,
 * so the screen keeps whatever balance it showed before.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.Presenter;

import android.content.Context;
import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Wallet_Interface;
import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Wallet_YveResult;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.PersonalCenter_Wallet_ViewInterface;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Chaxun_presenter {
    private PersonalCenter_Wallet_ViewInterface viewInterface;
    private String msg="123";

    public Chaxun_presenter(PersonalCenter_Wallet_ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    /**
     * The context parameter is captured but not read inside the subscriber.
     */
    public void chaxun_yve(final Context context){
        Subscriber<Wallet_YveResult> subscriber = new Subscriber<Wallet_YveResult>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // No view callback on failure, so the user sees no error and the displayed amount
                // is unchanged.
                Log.e("******", "onError: >>>>>>>>" + e.getMessage());
            }
            @Override
            public void onNext(Wallet_YveResult wallet_yveResult) {
                if (wallet_yveResult.getStatus().equals("0")) {
                    // The balance text is the result object's toString, so its format follows
                    // whatever type the response parses the result into.
                    viewInterface.updateMoney(wallet_yveResult.getResult().toString());
                }
            }
        };

        MyHttpHelper.getInstance().getRetrofit()
                .create(Wallet_Interface.class)
                .getData_Yve(UserDatasUtils.getCurUser().getUserID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }
}
