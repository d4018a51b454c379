/*
 * Fetches the records through Wallet_Interface on an IO thread, then on the main thread passes
 * either the returned list or an empty one to the view's setView.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.Presenter;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Wallet_Interface;
import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Xiaofeijilu_holder;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Xiaofeijilu_interface;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the first page of the current user's purse records and hands them to the view, an empty
 * list when there are none.
 */
public class Xiaofeijilu_presenter {
    private Wallet_Xiaofeijilu_interface viewInterface;

    public Xiaofeijilu_presenter(Wallet_Xiaofeijilu_interface viewInterface) {
        this.viewInterface = viewInterface;
    }

    /**
     * Each call builds a fresh subscriber and starts a new request; nothing here cancels an
     * earlier one.
     */
    public void xiaofeijilu_presenter() {
        Subscriber<MyHttpResult<List<Xiaofeijilu_holder>>> subscriber = new Subscriber<MyHttpResult<List<Xiaofeijilu_holder>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures such as network errors are only logged, so the view keeps whatever it
                // last showed.
                Log.e("Xiaofeijilu_presenter", "onError: " + e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<List<Xiaofeijilu_holder>> result) {
                // A list is shown only when status is 0 and result is present; any other status or
                // a null result clears the view with an empty list, e.g. status 1 gives zero rows.
                if (result.getStatus() == 0 && result.getResult() != null) {
                    viewInterface.setView(result.getResult());
                } else {
                    viewInterface.setView(new ArrayList<Xiaofeijilu_holder>());
                }
            }
        };
        MyHttpHelper.getInstance().getRetrofit()
                .create(Wallet_Interface.class)
                .getData_Xiaofeijilu(UserDatasUtils.getCurUser().getUserID(), 0)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
