/*
 * Wraps each order-detail action in a Retrofit call and returns it as an Observable whose request
 * runs on an IO thread and whose result arrives on the Android main thread. Actions keyed only by
 * an order id get a request body built from the current user's id, while reply and rating actions
 * send the body the caller built. No request is made until the caller subscribes.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.DingDan_PingJia_Bean;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_FaDanFang_PingJia;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_Grab_Quxiao_Bean;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_Grab_Reply_Quxiao;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情的操作（取消、完成、确认、回复取消、评价），以当前用户的身份发出
 */
public class MyWork_CaoZuo_Model {

    /**
     * A new service proxy is created from the shared Retrofit instance on every call; nothing is
     * cached in this class.
     */
    private MyWork_CaoZuo_Service service() {
        return MyHttpHelper.getInstance().getRetrofit().create(MyWork_CaoZuo_Service.class);
    }

    /**
     * Subscription and unsubscription happen on Schedulers.io() so the network call and its
     * cancellation stay off the main thread, and observeOn hands onNext, onError and onCompleted
     * to the main thread for view updates.
     */
    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Post_Grab_Quxiao_Bean body(String requirementId) {
        // Reads the current user when the action is invoked, not when the model is created, so a
        // later user switch is picked up.
        return new Post_Grab_Quxiao_Bean(UserDatasUtils.getCurUser().getUserID(), requirementId);
    }

    public Observable<MyHttpResult> grab_quxiao(String requirementId) {
        return schedule(service().grab_quxiao(body(requirementId)));
    }

    public Observable<MyHttpResult> grab_wancheng(String requirementId) {
        return schedule(service().grab_wancheng(body(requirementId)));
    }

    public Observable<MyHttpResult> confirmSendedOrder(String requirementId) {
        return schedule(service().confirmSendedOrder(body(requirementId)));
    }

    public Observable<MyHttpResult> cancelSendedOrder(String requirementId) {
        return schedule(service().cancelSendedOrder(body(requirementId)));
    }

    public Observable<MyHttpResult> grabTongyiQuxiao(Post_Grab_Reply_Quxiao reply) {
        return schedule(service().grabTongyiQuxiao(reply));
    }

    public Observable<MyHttpResult> publishTongYiOrJujue(Post_Grab_Reply_Quxiao reply) {
        return schedule(service().publishTongYiOrJujue(reply));
    }

    public Observable<MyHttpResult<DingDan_PingJia_Bean>> getDingDanPingJia(String requirementId) {
        return schedule(service().getDingdanPingJia(requirementId));
    }

    public Observable<MyHttpResult> fadanFangPingJia(Post_FaDanFang_PingJia pingJia) {
        return schedule(service().fadanFangPingJia(pingJia));
    }

    public Observable<MyHttpResult> qiangDanFangPingJia(Post_FaDanFang_PingJia pingJia) {
        return schedule(service().qiangDanFangPingJia(pingJia));
    }
}
