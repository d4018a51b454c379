/*
 * Sends a wallet password change for the current user and reports the outcome to the view.
 * change_pass builds the request body from the two passwords and the stored user id, runs the POST
 * on the io scheduler and delivers the response on the main thread. Status "-1" only shows the
 * server message; any other status closes the screen first and then shows the message. A failed
 * request shows a fixed failure text instead.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.Presenter;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Wallet_Interface;
import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Wallet_Post_Changepassword;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.PersonalCenter_Wallet_ViewInterface;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.ZhiFu.Bean.Tixian_ResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePassword_presenter {
    PersonalCenter_Wallet_ViewInterface personalCenter_wallet_viewInterface;

    public ChangePassword_presenter(PersonalCenter_Wallet_ViewInterface personalCenter_wallet_viewInterface) {
        this.personalCenter_wallet_viewInterface = personalCenter_wallet_viewInterface;
    }

    public void change_pass(String old_password, String password){
        // Argument order is new password, old password, then the current user's id; swapping the
        // first two would send them in the wrong slots.
        Wallet_Post_Changepassword wallet_post_changepassword=new Wallet_Post_Changepassword(password,old_password, UserDatasUtils.getCurUser().getUserID());
        Subscriber<Tixian_ResultBean> subscriber=new Subscriber<Tixian_ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                personalCenter_wallet_viewInterface.changepass("修改失败");
            }

            @Override
            public void onNext(Tixian_ResultBean tixian_resultBean) {

                // Only "-1" is treated as rejection; every other status string, including unknown
                // ones, takes the success branch.
                if (tixian_resultBean.getStatus().equals("-1")) {
                    personalCenter_wallet_viewInterface.changepass(tixian_resultBean.getMsg());
                }else {
                    // The screen is closed before the message is posted, so the view's changepass
                    // must not depend on the activity still being open.
                    personalCenter_wallet_viewInterface.finishActivity();
                    personalCenter_wallet_viewInterface.changepass(tixian_resultBean.getMsg());
                }
            }
        };

        // A fresh service proxy is created from the shared Retrofit instance on each call; the
        // subscription is not kept, so it cannot be cancelled from here.
        MyHttpHelper.getInstance().getRetrofit().create(Wallet_Interface.class)
                .getData_ChangePass(wallet_post_changepassword)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
