/*
 * Drives the actions on an order-detail screen. Each public method checks or builds its request,
 * subscribes a Subscriber to the matching MyWork_CaoZuo_Model call and records that Subscriber in
 * one shared CompositeSubscription. Every Subscriber follows the same pattern: it shows the
 * loading dialog on start and hides it on completion or error. On a result with status 0 it
 * reports the server message, usually closes the screen and sometimes sets a MyWork
 * shared-preference flag. onDestry is meant to run when the screen goes away; it unsubscribes all
 * pending requests and drops the view reference.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.Presenter;

import android.text.TextUtils;

import com.norlatro.itferservice.DataUtils.SharePreferecesUtils_MyWork;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_Grab_Reply_Quxiao;
import com.norlatro.itferservice.MyWork.WorkDetail.Model.MyWork_CaoZuo_Model;
import com.norlatro.itferservice.MyWork.WorkDetail.View.MyWork_MyPublish_ItemDetails_ViewInterface;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MyWork_Item_Presenter {

    /**
     * Supplies the Observables; it is created in the constructor, so it is never null while the
     * presenter lives.
     */
    private MyWork_CaoZuo_Model model;

    /**
     * Cleared by onDestry only after compositeSubscription has been unsubscribed, so pending
     * callbacks are cut off before the reference goes away.
     */
    private MyWork_MyPublish_ItemDetails_ViewInterface viewInterface;

    /**
     * Collects every Subscriber created by the action methods so that onDestry can cancel them in
     * one call; in RxJava 1, a Subscriber added after this has been unsubscribed is itself
     * unsubscribed at once.
     */
    private CompositeSubscription compositeSubscription;

    public MyWork_Item_Presenter(MyWork_MyPublish_ItemDetails_ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        model = new MyWork_CaoZuo_Model();
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * 抢单取消的时候调用（取消订单）
     */
    public void grab_quxiao(String requirementid) {

        // TextUtils.isEmpty covers both null and "", and either one stops the method before any
        // request or loading dialog; the view only gets a toast.
        if (TextUtils.isEmpty(requirementid)){
            viewInterface.showToast("订单id为空！");
            return;
        }

        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onStart() {
                super.onStart();
                // subscribe() runs onStart before the request is made, so the dialog stays up for
                // the whole call.
                viewInterface.showLoadingDialog(true);
            }

            @Override
            public void onCompleted() {
                // RxJava delivers either onCompleted or onError, not both, so the dialog is hidden
                // once for each finished request.
                viewInterface.showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoadingDialog(false);
                viewInterface.showToast("取消失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                // Status 0 is treated as success, and any other status shows the server message
                // and leaves the screen open. Example: with status 0 the method shows the message,
                // closes the screen and sets grab_quxiaozhong to true.
                if (myHttpResult.getStatus() == 0) {
                    viewInterface.showToast(myHttpResult.getMsg());
                    viewInterface.finishActivity();
                    // Only the value true is written here; nothing in this class resets the flag.
                    SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"grab_quxiaozhong",true);
                }else {
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            }
        };

        // subscribe() triggers onStart and the request; the returned Subscription is not kept
        // because the Subscriber itself is added to compositeSubscription below.
        model.grab_quxiao(requirementid)
                .subscribe(subscriber);

        // Tracking the Subscriber lets onDestry cancel it if the screen closes before the response
        // arrives.
        compositeSubscription.add(subscriber);

    }


    /**
     * 抢单完工（一方确认完成  抢单方）
     *
     * @param requirementid
     */
    public void grab_wancheng(String requirementid) {

        if (TextUtils.isEmpty(requirementid)){
            viewInterface.showToast("订单id为空！");
            return;
        }

        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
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
                viewInterface.showToast("确认完成失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                if (myHttpResult.getStatus() == 0) {
                    viewInterface.showToast(myHttpResult.getMsg());
                    viewInterface.finishActivity();
                    // Success here marks daishoukuan instead of grab_quxiaozhong; otherwise the
                    // flow matches grab_quxiao.
                    SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"daishoukuan",true);
                }else {
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            }
        };

        model.grab_wancheng(requirementid)
                .subscribe(subscriber);

        compositeSubscription.add(subscriber);
    }

    /**
     * 发单待付款时候调用
     */
    public void publish_fukuan(String requirementid) {

        if (TextUtils.isEmpty(requirementid)){
            viewInterface.showToast("订单id为空！");
            return;
        }

        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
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
                viewInterface.showToast("付款失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                if (myHttpResult.getStatus() == 0) {
                    // goPingJia is called before finishActivity, so the view moves on to
                    // evaluation before this screen closes; unlike the other success paths, this
                    // one sets no shared-preference flag.
                    viewInterface.goPingJia();
                    viewInterface.showToast(myHttpResult.getMsg());
                    viewInterface.finishActivity();
                }else {
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            }
        };

        model.confirmSendedOrder(requirementid)
                .subscribe(subscriber);

        compositeSubscription.add(subscriber);
    }

    /**
     * 抢单的时候发单方确认或者拒绝取消交易的请求
     * @param requirementid  当前项目的订单id
     * @param code  0拒绝  1同意
     */
    public void grab_Tongyi_Quxiao(String requirementid, int code){

        // The body combines the current user's id from UserDatasUtils with the order id and the
        // 0/1 code; onNext reads the same code parameter later to decide whether to close the
        // screen.
        Post_Grab_Reply_Quxiao post_grab_reply_quxiao = new Post_Grab_Reply_Quxiao(UserDatasUtils.getCurUser().getUserID(),requirementid,code);

        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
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
                viewInterface.showToast("回复失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                if (myHttpResult.getStatus() == 0) {
                    viewInterface.showToast(myHttpResult.getMsg());
                    // Only an accepted reply (code 1) closes the screen; a refusal (code 0) that
                    // returns status 0 shows the message and keeps the screen open.
                    if (code == 1) {
                        viewInterface.finishActivity();
                    }
                }else {
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            }
        };

        model.grabTongyiQuxiao(post_grab_reply_quxiao)
                .subscribe(subscriber);

        compositeSubscription.add(subscriber);
    }

    /**
     * 发单的时候抢单方取消订单  发单方同意抢单方取消订单的请求
     *
     * @param requirementid  当前项目的订单id
     * @param code  0拒绝  1同意
     */
    public void publishTongYiOrJujue(String requirementid, int code) {

        // This builds the same body type as grab_Tongyi_Quxiao; the two methods differ only in
        // which model call they subscribe to.
        Post_Grab_Reply_Quxiao post_grab_reply_quxiao = new Post_Grab_Reply_Quxiao(UserDatasUtils.getCurUser().getUserID(),requirementid,code);

        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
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
                viewInterface.showToast("回复失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                if (myHttpResult.getStatus() == 0) {
                    viewInterface.showToast(myHttpResult.getMsg());
                    if (code == 1) {
                        viewInterface.finishActivity();
                    }
                }else {
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            }
        };

        model.publishTongYiOrJujue(post_grab_reply_quxiao)
                .subscribe(subscriber);

        compositeSubscription.add(subscriber);
    }

    /**
     * 发单取消的时候调用（取消订单  和 反悔）
     * @param requirementid  订单id
     * @param isjingxingzhong 是否是“进行中”的逻辑
     */
    public void publis_cancel(String requirementid, boolean isjingxingzhong) {

        if (TextUtils.isEmpty(requirementid)){
            viewInterface.showToast("订单id为空！");
            return;
        }

        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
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
                viewInterface.showToast("取消失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                if (myHttpResult.getStatus() == 0) {
                    // The flag depends on isjingxingzhong: false sets fadan_yiquxiao and true sets
                    // fadan_quxiaozhong. In both cases the screen then closes.
                    if (!isjingxingzhong) {
                        SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"fadan_yiquxiao",true);
                    }else {
                        SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"fadan_quxiaozhong",true);
                    }
                    viewInterface.showToast(myHttpResult.getMsg());
                    viewInterface.finishActivity();
                }else {
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            }
        };

        model.cancelSendedOrder(requirementid)
                .subscribe(subscriber);

        compositeSubscription.add(subscriber);

    }


    /**
     * Call this when the view is torn down. Unsubscribing first cancels every tracked request, so
     * no callback reaches the view after the reference is cleared.
     */
    public void onDestry(){
        // The isUnsubscribed check means a second call to onDestry does nothing.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        if (viewInterface != null) {
            viewInterface = null;
        }
    }
}
