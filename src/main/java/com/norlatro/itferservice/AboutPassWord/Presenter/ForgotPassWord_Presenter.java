/*
 * Drives the forgot-password screen by validating the phone number and SMS code, calling
 * AboutPassWord_Model for both network requests and the countdown, and reporting back through
 * ForgotPassword_ViewInterface. Each call builds an anonymous Subscriber that toggles the loading
 * dialog and toasts messages, and all of them go into one CompositeSubscription. A code request
 * that returns status 0 starts the countdown, which keeps the get-code button disabled until the
 * countdown ends. A successful check hands the returned secret_code to the view for navigation.
 * onDestry must run when the view dies, to cancel everything and drop the view reference.
 */
package com.norlatro.itferservice.AboutPassWord.Presenter;

import android.util.Log;

import com.norlatro.itferservice.AboutPassWord.Bean.ForgetPasswordYanzheng_bean;
import com.norlatro.itferservice.AboutPassWord.Model.AboutPassWord_Model;
import com.norlatro.itferservice.AboutPassWord.View.ForgotPassword_ViewInterface;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ForgotPassWord_Presenter {
    private static final String TAG="ForgotPassWord 调试信息》》》》";
    private ForgotPassword_ViewInterface viewInterface;
    private AboutPassWord_Model model;
    /**
     * Collects every subscriber created here, so onDestry can cancel in-flight requests and the
     * countdown with one call.
     */
    private CompositeSubscription msubscription;

    public ForgotPassWord_Presenter(ForgotPassword_ViewInterface viewInterface) {
        this.viewInterface=viewInterface;
        model=new AboutPassWord_Model();
        msubscription=new CompositeSubscription();
    }

    /**
     * 请求服务器，获取短信验证码。
     * @param phone
     */
    public void getYanZhengMa(String phone){
        // Checks run in order: empty first, then length. Any number shorter than 11 characters is
        // rejected, while longer or non-digit input is left for the server to judge; phone must
        // not be null.
        if (phone.equals("")){
            viewInterface.showToast("手机号不能为空！");
            return;
        }
        if (phone.length()<11){
            viewInterface.showToast("手机号码格式错误！");
            return;
        }
        Subscriber<YanZhengResultBean> subscriber=new Subscriber<YanZhengResultBean>() {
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
                viewInterface.showLoadingDialog(false);
                viewInterface.showToast(e.getMessage());
                Log.e(TAG, "onError: "+e.getMessage() );
            }

            @Override
            public void onNext(YanZhengResultBean yanZhengResultBean) {
                viewInterface.showLoadingDialog(false);
                // Status 0 is the only case that starts the countdown; the server message is
                // toasted either way.
                if (yanZhengResultBean.getStatus()==0){
                    starDaoJiShi();//开始倒计时
                }
                viewInterface.showToast(yanZhengResultBean.getMsg());
            }
        };
        model.getYanZhegnMa(phone).subscribe(subscriber);
        // A Subscriber is itself a Subscription, so adding it here lets the composite stop
        // delivery to it later.
        msubscription.add(subscriber);
    }

    /**
     * 请求服务器，验证短信验证码，跳转重置密码页面。
     * @param phone
     * @param code
     */
    public void checkYanZhengMa(String phone, String code){
        // Example: phone "13800000000" with code "12345" passes the empty and phone-length checks
        // and stops at the code check, since 5 is under 6.
        if (phone.equals("") ||  code.equals("")){
            viewInterface.showToast("信息不能为空！");
            return;
        }
        if (phone.length()<11){
            viewInterface.showToast("手机号码格式错误！");
            return;
        }
        if (code.length()<6){
            viewInterface.showToast("验证码格式错误！");
            return;
        }
        Subscriber<MyHttpResult<ForgetPasswordYanzheng_bean>> subscriber=new Subscriber<MyHttpResult<ForgetPasswordYanzheng_bean>>() {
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
                Log.e(TAG, "onError: "+e.getMessage() );
                viewInterface.showLoadingDialog(false);
                viewInterface.showToast(e.getMessage());

            }

            @Override
            public void onNext(MyHttpResult<ForgetPasswordYanzheng_bean> forgetPasswordYanzheng_beanMyHttpResult) {
                // Only status 0 navigates; any other status shows the server message. The returned
                // secret_code is what the reset screen later sends with the new password.
                if (forgetPasswordYanzheng_beanMyHttpResult.getStatus()==0){
                    Log.e(TAG, "onNext: "+forgetPasswordYanzheng_beanMyHttpResult.getMsg() );
                    viewInterface.goResetPassWordActivity(forgetPasswordYanzheng_beanMyHttpResult.getResult().getSecret_code());
                }else {
                    viewInterface.showToast(forgetPasswordYanzheng_beanMyHttpResult.getMsg());
                }

            }
        };
        model.checkYanZhengMa(phone,code).subscribe(subscriber);
        msubscription.add(subscriber);
    }

    /**
     * 调用倒计时工具类，实现验证码的倒计时。
     */
    public void starDaoJiShi(){
        // The button is disabled from onStart until onCompleted or onError; each tick disables it
        // again and shows the number the model's stream emits.
        Subscriber<Integer> subscriber=new Subscriber<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.setButtonClickAble(false);
            }

            @Override
            public void onCompleted() {
                viewInterface.setButtonText("获取验证码");
                viewInterface.setButtonClickAble(true);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.setButtonClickAble(true);
                viewInterface.setButtonText("获取验证码");
                Log.e(TAG, "onError: "+e.getMessage() );
                viewInterface.showToast("出错！");
            }

            @Override
            public void onNext(Integer integer) {
                Log.i(TAG, "onNext: 倒计时>>>>>>"+integer.toString() );
                viewInterface.showCountTime(integer);
                viewInterface.setButtonClickAble(false);
            }
        };
        model.starDaoJiShi().subscribe(subscriber);
        msubscription.add(subscriber);
    }

    /**
     * 释放内存
     */
    public void onDestry(){
        // Unsubscribing a CompositeSubscription is final, because later add calls unsubscribe the
        // new subscriber at once, so this presenter cannot be reused after onDestry.
        if (!msubscription.isUnsubscribed()){
            msubscription.unsubscribe();
        }
        // Drops the view reference so the presenter no longer holds the Activity.
        if (viewInterface!=null){
            viewInterface=null;
        }
    }
}
