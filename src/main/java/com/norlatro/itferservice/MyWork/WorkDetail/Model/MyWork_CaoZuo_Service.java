/*
 * Declares Retrofit HTTP endpoints for acting on an order: cancelling, confirming, replying to
 * cancellation requests, fetching an evaluation and submitting evaluations. Each method returns an
 * RxJava 1 Observable that performs the request when it is subscribed. Every result is wrapped in
 * MyHttpResult, and only the evaluation fetch declares a typed payload. Paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.DingDan_PingJia_Bean;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_FaDanFang_PingJia;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_Grab_Quxiao_Bean;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_Grab_Reply_Quxiao;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface MyWork_CaoZuo_Service {
    /**
     * The four cancel/confirm calls share the body type Post_Grab_Quxiao_Bean and differ only in
     * their endpoint path.
     */
    @POST("transaction/cancelContestedOrder")
    Observable<MyHttpResult> grab_quxiao(@Body Post_Grab_Quxiao_Bean post_grab_quxiao_bean);

    @POST("transaction/confirmContestedOrder")
    Observable<MyHttpResult> grab_wancheng(@Body Post_Grab_Quxiao_Bean post_grab_quxiao_bean);

    @POST("transaction/confirmSendedOrder")
    Observable<MyHttpResult> confirmSendedOrder(@Body Post_Grab_Quxiao_Bean post_grab_quxiao_bean);

    @POST("transaction/cancelSendedOrder")
    Observable<MyHttpResult> cancelSendedOrder(@Body Post_Grab_Quxiao_Bean post_grab_quxiao_bean);

    /**
     * This method and grabTongyiQuxiao send the same Post_Grab_Reply_Quxiao body to different
     * reply endpoints.
     */
    @POST("transaction/replySupplierCancel")
    Observable<MyHttpResult> publishTongYiOrJujue(@Body Post_Grab_Reply_Quxiao post_grab_reply_quxiao);

    @POST("transaction/replyDemanderCancel")
    Observable<MyHttpResult> grabTongyiQuxiao(@Body Post_Grab_Reply_Quxiao post_grab_reply_quxiao);


    //获取订单评价内容
    @GET("transaction/comment/{requirement_id}")
    Observable<MyHttpResult<DingDan_PingJia_Bean>> getDingdanPingJia(@Path("requirement_id") String requirement_id);

    @POST("transaction/commentSupplier")
    Observable<MyHttpResult> fadanFangPingJia(@Body Post_FaDanFang_PingJia post_faDanFang_pingJia);

    @POST("transaction/commentDemander")
    Observable<MyHttpResult> qiangDanFangPingJia(@Body Post_FaDanFang_PingJia post_faDanFang_pingJia);
}
