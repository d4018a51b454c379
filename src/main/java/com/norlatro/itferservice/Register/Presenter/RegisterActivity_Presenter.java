/*
 * Drives the phone-verification screen. It checks the phone number and code the user typed, asks
 * the model to send or check a verification code, and reports back through the view with toasts, a
 * loading dialog and the button state. A successful send starts a 60-second countdown whose ticks
 * update the button, and a successful check hands the server's result to the next screen. Every
 * Subscriber is added to one CompositeSubscription. onDestry clears it so the presenter keeps
 * working, while onDestroy unsubscribes it for good and drops the view.
 */
package com.norlatro.itferservice.Register.Presenter;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;
import com.norlatro.itferservice.Register.Model.Register_Model;
import com.norlatro.itferservice.Register.View.RegisterActivity_ViewInterface;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterActivity_Presenter {
    private static final String TAG = "Register 调试信息》》》";
    private RegisterActivity_ViewInterface viewInterface;
    private Register_Model model;
    /**
     * Collects every request and countdown subscriber so that one call can cancel them all. Once
     * unsubscribed, a CompositeSubscription at once unsubscribes anything added to it later.
     */
    private CompositeSubscription msubscription;

    public RegisterActivity_Presenter(RegisterActivity_ViewInterface activity_viewInterface) {
        this.viewInterface = activity_viewInterface;
        model = new Register_Model();
        msubscription = new CompositeSubscription();
    }

    /**
     * 获取验证码按钮被点击
     */
    public void getYanZhengMa(String phoneNum) {

        // phoneNum must be non-null, since equals is called on it. Only a length below 11 is
        // rejected: a 10-digit number gets the format toast, while 11 or more characters pass on.
        if (phoneNum.equals("")) {
            viewInterface.showToast("号码不能为空！");
        } else if (phoneNum.length() < 11) {
            viewInterface.showToast("手机号码格式错误！");
        } else {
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
                    Log.e(TAG, "onNext: >>>>>>" + yanZhengResultBean.getMsg() + yanZhengResultBean.getStatus());
                    // Status 0 starts the countdown. Any other status shows the server's message
                    // and leaves the button as it is.
                    if (yanZhengResultBean.getStatus() == 0) {      //0代表没有出错
                        startDaojishi();
                    } else {
                        viewInterface.showToast(yanZhengResultBean.getMsg());
                    }

                }
            };
            // getYanZheng sets no schedulers, so they are added here: the request runs on io, and
            // the callbacks, which touch the view, run on the main thread. The usage argument is
            // "1", the same value dealYanZhengMa sends when it checks the code.
            model.getYanZheng(phoneNum, "1")
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
            // A Subscriber is itself a Subscription, so clearing the composite also cancels this
            // request.
            msubscription.add(subscriber);
        }

    }

    /**
     * 验证验证码 并根据验证码判断是否跳转下一页
     */
    public void dealYanZhengMa(String phoneNumber, String yanzhengma) {
        // Both arguments must be non-null, and the checks run in order, so an empty field is
        // reported before any length rule. For example, a 6-character code with a 10-digit number
        // gets the phone-format toast.
        if (phoneNumber.equals("") || yanzhengma.equals("")) {
            viewInterface.showToast("信息不能为空！");
        } else if (phoneNumber.length() < 11) {
            viewInterface.showToast("手机号码格式错误！");
        } else if (yanzhengma.length() < 6) {
            viewInterface.showToast("验证码格式错误！");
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
                    Log.e(TAG, "onError: " + e.getMessage());
                    viewInterface.showLoadingDialog(false);
                    viewInterface.showToast(e.getMessage());
                }

                @Override
                public void onNext(MyHttpResult<String> stringMyHttpResult) {

                    // Success is judged by a non-null result, not by the status, which appears
                    // only in the log line below. The result string is handed to the next screen.
                    if (stringMyHttpResult.getResult() != null) {
                        viewInterface.goRegisterInfoActivity(stringMyHttpResult.getResult());
                    }else if (stringMyHttpResult.getResult()==null){
                        viewInterface.showToast(stringMyHttpResult.getMsg());
                    }
                    Log.e(TAG, "onNext: !!!!!!!!!!!!!!!!" + stringMyHttpResult.getMsg()+stringMyHttpResult.getStatus());
                }
            };
            // The model already sets the io and main-thread schedulers for this call.
            model.yanZhengYanZhengMa(phoneNumber, "1", yanzhengma)
                    .subscribe(subscriber);
            msubscription.add(subscriber);
        }
    }

    /**
     * 取消所有订阅，防止内存泄漏
     */
    public void onDestry() {
        // Only unsubscribes what is running and stays usable for later requests. Unlike
        // onDestroy, it keeps the view reference.
        if (!msubscription.isUnsubscribed()) {
            Log.e(TAG, "onDestry: 是否已取消订阅》》》》" + msubscription.isUnsubscribed());
            msubscription.clear();
            Log.e(TAG, "onDestry: 是否已取消订阅》》》》" + msubscription.isUnsubscribed());
        }
    }

    /**
     * 开始倒计时,告知需要倒计第几秒，然后再发布更新界面
     */
    private void startDaojishi() {
        // There is no onStart override, so the button is disabled on the first tick rather than at
        // subscribe time.
        Subscriber<Integer> subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                viewInterface.setButtonClickAble(true);
                viewInterface.setButtonText("获取验证码");
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.setButtonText("获取验证码");
                Log.e(TAG, "onError: " + e.getMessage());
                viewInterface.showToast("倒计时出错！");
                viewInterface.setButtonClickAble(true);
            }

            @Override
            public void onNext(Integer integer) {
                viewInterface.showCountTime(integer);
                // The button is disabled on every tick, so no new code can be requested while the
                // countdown runs. onCompleted and onError enable it again.
                viewInterface.setButtonClickAble(false);
            }
        };
        // This runs from onNext of the send request, which is on the main thread, so the timer is
        // created there.
        model.startDaoJiShi().subscribe(subscriber);
        msubscription.add(subscriber);
    }

    /**
     * Final teardown. After this, the composite unsubscribes any subscriber added to it and the
     * view is null, so the presenter should not be used again.
     */
    public void onDestroy() {
        if (!msubscription.isUnsubscribed()) {
            msubscription.unsubscribe();
        }
        if (viewInterface != null) {
            viewInterface = null;
        }
    }

}
