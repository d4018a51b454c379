/*
 * Connects the main screen's view to IM login. doIMLogin reads the stored IM account on an IO
 * thread. If there is no account, it saves a no-account result code and passes that code to the
 * view on the main thread; otherwise it starts the XMPP core service. The integer constants are
 * the shared result codes, and the same code is also written to shared preferences under
 * isImLoginSuccess. A CompositeSubscription is created in the constructor, and onDestry
 * unsubscribes it if it is still active.
 */
package com.norlatro.itferservice.MainActivity.Presenter;

import android.text.TextUtils;

import com.norlatro.itferservice.MainActivity.Model.MainActivity_Model;
import com.norlatro.itferservice.MainActivity.View.MainActivity_ViewInterface;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.xmpp.CoreService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainActivity_Presenter {
    MainActivity_ViewInterface viewInterface;
    MainActivity_Model  mainActivity_model;
    private static final String TAG = "MainActivity_Presenter调试信息》》》》";
    private CompositeSubscription compositeSubscription;
    /**IM登录结果 0刚登录进来准备登录*/
    public static final int IMLOGINRESULT_DOTDOLOGIN =0;
    /**IM登录结果1成功*/
    public static final int IMLOGINRESULT_OK =1;
    /**IM登录结果 2出错*/
    public static final int IMLOGINRESULT_ERROR =2;
    /**IM登录结果 3代表用户无IM账号*/
    public static final int IMLOGINRESULT_NOACCOUNT =3;

    /**
     * Keeps the view so onNext can show toasts, and creates the subscription container that
     * onDestry later releases.
     */
    public MainActivity_Presenter(MainActivity_ViewInterface activity_viewInterface){
        mainActivity_model = new MainActivity_Model();
        this.viewInterface = activity_viewInterface;
        this.compositeSubscription = new CompositeSubscription();
    }

    public void doIMLogin(){
        Observable<Integer> observable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The empty-string default means a missing key and a stored empty account both
                // take the no-account branch.
                String userIMaccount = (String)SharedPreferencesUtils.getParam(MyApplication.getContext(), "userIMaccount","");
                if(TextUtils.isEmpty(userIMaccount)){
                    //没有对应IM账号提示错误无IM权限
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"isImLoginSuccess", IMLOGINRESULT_NOACCOUNT);
                    subscriber.onNext(IMLOGINRESULT_NOACCOUNT);
                    subscriber.onCompleted();
                } else {
                    // 有 IM 账号：启动 XMPP 连接
                    MyApplication.getContext().startService(CoreService.getIntent());
                }
            }
        });
        Subscriber<Integer> subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onNext(Integer flag) {
                // Code 1 resumes conversation listening, and codes 2 and 3 show toasts; code 0 or
                // any other value does nothing.
                if(flag==IMLOGINRESULT_OK){
                    resumeConversationListen();
                }else if(flag == IMLOGINRESULT_ERROR){
                    //登陆出错
                    viewInterface.showToast("登录出错！");
                }else if(flag == IMLOGINRESULT_NOACCOUNT){
                    //登陆无IM账户
                    viewInterface.showToast("当前账号无IM服务！");
                }
            }
        };
        // The preference read and service start run on an IO thread, while onNext runs on the
        // Android main thread so the view can update UI.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void resumeConversationListen(){
    }

    public void removeConversationListen(){
    }



    public void dealBarLeftData(){
    }

    public void onDestry() {
        // Unsubscribes the container only if it is still active, so a repeated call finds it
        // already unsubscribed and skips it.
        if(!compositeSubscription.isUnsubscribed()){
            compositeSubscription.unsubscribe();
        }
    }
}
