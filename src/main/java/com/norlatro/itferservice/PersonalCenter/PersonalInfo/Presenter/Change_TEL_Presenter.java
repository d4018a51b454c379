/*
 * Drives a verification-code flow that either changes the user's phone number or resets a
 * forgotten password. getYanZhengMa asks the server to send a code, and if the server reports
 * status 0 it starts a countdown that keeps the request button disabled while showing the
 * remaining time. dealYanZhengMa then checks the entered code, and the string returned on success
 * is passed as the secret code to forgotPWD or to changeTELnum, chosen by the fg argument. Every
 * subscriber goes into one CompositeSubscription, so onDestry can cancel all pending requests and
 * the timer at once.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.Change_TEL_ViewInterface;
import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;
import com.norlatro.itferservice.Register.Model.Register_Model;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Change_TEL_Presenter {
    private static final String TAG = "Change_TEL_Presenter测试》》";
    private Change_TEL_ViewInterface viewInterface;
    private Register_Model model;
    private CompositeSubscription msubscription;
    /**
     * Remembered from the last getYanZhengMa call and sent again when the code is checked, so
     * getYanZhengMa must run first on the same presenter.
     */
    private String usage;
    /**
     * Set by dealYanZhengMa before the number change and handed to goLogin when that change
     * succeeds.
     */
    private String phoneNum;

    public Change_TEL_Presenter(Change_TEL_ViewInterface activity_viewInterface) {
        this.viewInterface = activity_viewInterface;
        this.model = new Register_Model();
        this.msubscription = new CompositeSubscription();
    }

    public void getYanZhengMa(String phoneNum, String usage) {
        // phoneNum must not be null; only the exact empty string is rejected, so a value made only
        // of spaces still reaches the server.
        if (phoneNum.equals("")) {
            viewInterface.showToast("号码不能为空！");
            return;
        }
        this.usage = usage;
        Subscriber<YanZhengResultBean> subscriber = new Subscriber<YanZhengResultBean>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.showLoadingDialog(true);
            }

            @Override
            public void onCompleted() {
                viewInterface.showLoadingDialog(false);
                Log.e(TAG, "onCompleted: 已请求发送验证码！");
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoadingDialog(false);
                viewInterface.showToast(e.getMessage());
            }

            @Override
            public void onNext(YanZhengResultBean yanZhengResultBean) {
                viewInterface.showLoadingDialog(false);
                Log.e(TAG, "onNext: >>>>>>" + yanZhengResultBean.getMsg()+yanZhengResultBean.getStatus());

                // Status 0 means the code was sent and starts the countdown; any other status
                // shows the server message and leaves the button as it is.
                if(yanZhengResultBean.getStatus()==0){
                    startDaojishi();
                }else{
                    viewInterface.showToast(yanZhengResultBean.getMsg());
                }

            }
        };
        model.getYanZheng(phoneNum, usage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Kept so that onDestry can cancel the request if the screen goes away first.
        msubscription.add(subscriber);
    }

    /**
     * password is not checked here and is forwarded unchanged to the follow-up request.
     */
    public void dealYanZhengMa(final String phoneNumber, String yanzhengma, final String password, final String fg) {
        if (phoneNumber.equals("") || yanzhengma.equals("")) {
            viewInterface.showToast("信息不能为空！");
        } else {
            Subscriber<MyHttpResult<String>> subscriber = new Subscriber<MyHttpResult<String>>() {
                @Override
                public void onStart() {
                    super.onStart();
                    viewInterface.showLoadingDialog(true);
                }

                @Override
                public void onCompleted() {
                    viewInterface.showLoadingDialog(false);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "onError: "+e.getMessage());
                    viewInterface.showLoadingDialog(false);
                    viewInterface.showToast(e.getMessage());
                }

                @Override
                public void onNext(MyHttpResult<String> stringMyHttpResult) {
                    // Continues only when the server returned a result string with a status other
                    // than -1; that string then serves as the secret code for the next request.
                    if(stringMyHttpResult.getResult() != null && stringMyHttpResult.getStatus() != -1){
                        // fg "PWD" resets the password, and any other value changes the current
                        // user's phone number to phoneNumber.
                        if(fg.equals("PWD")){
                            forgotPWD(password,stringMyHttpResult.getResult());
                        }else {
                            changeTELnum(UserDatasUtils.getCurUser().getUserID(), phoneNumber, stringMyHttpResult.getResult(), password);
                                phoneNum = phoneNumber;
                        }
                    }else{
                        viewInterface.showToast(stringMyHttpResult.getMsg());
                    }
                    Log.e(TAG, "onNext: !!!!!!!!!!!!!!!!"+stringMyHttpResult.getMsg()+stringMyHttpResult.getStatus());
                }
            };
            model.yanZhengYanZhengMa(phoneNumber, usage, yanzhengma).subscribe(subscriber);
            msubscription.add(subscriber);
        }
    }

    private void startDaojishi() {
        // Each tick shows the remaining count and keeps the button disabled; completion restores
        // the button label and makes the button clickable again.
        Subscriber<Integer> subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                viewInterface.setButtonText("获取验证码");
                viewInterface.setButtonClickAble(true);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.setButtonText("获取验证码");
                Log.e(TAG, "onError: "+e.getMessage());
                viewInterface.showToast("倒计时出错！");
            }

            @Override
            public void onNext(Integer integer) {
                viewInterface.showCountTime(integer);
                viewInterface.setButtonClickAble(false);
            }
        };
        model.startDaoJiShi().subscribe(subscriber);
        msubscription.add(subscriber);
    }

    public void changeTELnum(String user_id, String phone, String seceret_code, String password) {
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showToast("修改失败");
                Log.e(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                // Status 0 sends the user to log in with the new number; the server message is
                // shown on success and on failure alike.
                if(myHttpResult.getStatus() == 0){
                    viewInterface.goLogin(phoneNum);
                }
                viewInterface.showToast(myHttpResult.getMsg());
                Log.e(TAG, "onNext: "+myHttpResult.getMsg());
            }
        };
        model.changeTEL(user_id, phone, seceret_code, password).subscribe(subscriber);
        msubscription.add(subscriber);
    }

    public void forgotPWD(String password, String secret_code){
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors here are only logged, and no message reaches the user.
                Log.e(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
            // Status 0 moves on to goZhifu, and the server message is shown in every case.
            if(myHttpResult.getStatus() == 0){
                viewInterface.goZhifu();
            }
                viewInterface.showToast(myHttpResult.getMsg());
                Log.e(TAG, "onNext: "+myHttpResult.getMsg());
            }
        };
        model.forgotPWD(password,secret_code).subscribe(subscriber);
        msubscription.add(subscriber);
    }

    /**
     * Call this when the view is destroyed. An unsubscribed CompositeSubscription also
     * unsubscribes anything added to it later, so this presenter should not be reused afterwards.
     */
    public void onDestry() {
        if (!msubscription.isUnsubscribed()) {
            msubscription.unsubscribe();
        }
        if (viewInterface != null) {
            viewInterface = null;
        }
    }
}
