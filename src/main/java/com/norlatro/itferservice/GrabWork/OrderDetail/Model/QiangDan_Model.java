/*
 * Wraps order-related HTTP endpoints as RxJava 1 Observables. Each public method builds a Retrofit
 * proxy from the shared instance returned by MyHttpHelper and calls one endpoint. It runs the
 * request and its unsubscription on the io scheduler and delivers results on the Android main
 * thread, so subscribers may touch views directly. Retrofit's Rx adapter is cold, so no request is
 * sent until the caller subscribes. Each subscription sends its own request.
 */
package com.norlatro.itferservice.GrabWork.OrderDetail.Model;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.GrabWork.OrderDetail.Bean.ImCount;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.Main.GoBean;
import com.norlatro.itferservice.ZhiFu.Bean.Tixian_ResultBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QiangDan_Model {


    /**
     * 获取订单详情
     * @param orderId 订单号
     *
     */
    public Observable<MyHttpResult<GrabWork_Item_Bean>> getOrderDetails(String orderId) {
        // A new proxy is created on every call. orderId fills the {ddh} segment of the relative
        // URL, and Retrofit URL-encodes it there.
        return MyHttpHelper.getInstance().getRetrofit().create(getOrderDetails.class)
                .getOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit service shape for the order-detail lookup. The response is wrapped in MyHttpResult
     * with a GrabWork_Item_Bean payload.
     */
    public interface getOrderDetails {
        @GET("hqRepair/getOrderInfoByDdh/{ddh}")
        Observable<MyHttpResult<GrabWork_Item_Bean>> getOrderDetails(@Path("ddh") String orderId);
    }

    /**
     * 获取用户的IM账号
     * @param userId
     *
     */
    public Observable<ImCount> getSupplierId(String userId) {
        // Unlike the other calls, the result is an ImCount directly, not a MyHttpResult wrapper.
        // userId fills the {user_id} path segment.
        return MyHttpHelper.getInstance().getRetrofit().create(getSupplierId.class)
                .getSupplierId(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface getSupplierId {
        @GET("user/getIMAccountByUserID/{user_id}")
        Observable<ImCount> getSupplierId(@Path("user_id") String userId);
    }

    /**
     * 执行订单
     * @param ddh
     * @param userId
     *
     */
    public Observable<MyHttpResult> finished(String ddh, String userId) {
        // Despite the method name, this issues a GET to performOrder with both ids as path
        // segments and sends no body.
        return MyHttpHelper.getInstance().getRetrofit().create(gofinish.class)
                .gofinish(ddh, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Holds two endpoints: the performOrder GET and the applyAccomplish JSON POST, which
     * applyComplete reuses.
     */
    public interface gofinish {
        @GET("hqRepair/performOrder/{ddh}/{userId}")
        Observable<MyHttpResult> gofinish(@Path("ddh") String ddh, @Path("userId") String userId);

        //实体类传参
        @Headers("Content-Type: application/json")
        @POST("hqRepair/applyAccomplish")
        Observable<MyHttpResult> orderIdApply(@Body applyCompleteBody body);
    }


    /**
     * 申请完工
     *
     * @param orderId
     * @param userId
     * @return
     */
    public Observable<MyHttpResult> applyComplete(String orderId, String userId) {
        // Both ids are packed into an applyCompleteBody, which is serialized as the JSON request
        // body according to the declared Content-Type header.
        return MyHttpHelper.getInstance().getRetrofit().create(gofinish.class)
                .orderIdApply(new applyCompleteBody(orderId, userId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Package-private, unlike the other service interfaces. Retrofit can still build a proxy for
     * it from within this class.
     */
    interface QiangDan {
        @POST("repairTool/setoutRepairOrder")
        Observable<MyHttpResult<Tixian_ResultBean>> qiangDan(@Body GoBean goBean);
    }

    public Observable<MyHttpResult<Tixian_ResultBean>> qiangdDan(String orderid) {
        // The order id travels inside a GoBean posted as the request body, not as a path segment.
        // The typed result carries a Tixian_ResultBean.
        GoBean goBean = new GoBean(orderid);
        return MyHttpHelper.getInstance().getRetrofit().create(QiangDan.class)
                .qiangDan( goBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
