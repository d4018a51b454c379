/*
 * Declares the Retrofit endpoints for points, publishing, withdrawal and payment. Relative paths
 * resolve against the base URL of the Retrofit instance MyHttpHelper provides. @Path values are
 * substituted into the URL and @Body objects are serialized by that instance's converter. Each
 * call returns an Observable, so callers choose the schedulers.
 */
package com.norlatro.itferservice.ZhiFu.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Release.Bean.Post_FindHelp_Info;
import com.norlatro.itferservice.ZhiFu.Bean.Post_Order_Bean;
import com.norlatro.itferservice.ZhiFu.Bean.Post_QianBao_bean;
import com.norlatro.itferservice.ZhiFu.Bean.Post_Tixian_bean;
import com.norlatro.itferservice.ZhiFu.Bean.Tixian_ResultBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit builds an implementation of this interface per create call. getData_Tixian returns
 * Tixian_ResultBean directly and addPoint wraps an Integer, while the remaining calls wrap a
 * String in MyHttpResult.
 */
public interface ZhiFu_service {

    /**
     * 积分因子
     * @param user_id
     * @param type
     * @return
     */
    @GET("account/getPoints/{user_id}/{type}")
    Observable<MyHttpResult<Integer>> addPoint(@Path("user_id") String user_id,
                                               @Path("type") String type);

    /**
     * 支付生成数据
     * @param post_findHelp_infoInFree
     * @return
     */
    @POST("requirement/publish")
    Observable<MyHttpResult<String>> prepare_publishWork(@Body Post_FindHelp_Info post_findHelp_infoInFree);

    /**
     * 提现
     * @return
     */
    @POST("account/withdraw")
    Observable<Tixian_ResultBean> getData_Tixian(@Body Post_Tixian_bean post_tixian_bean);

    /**
     * 支付宝生成订单
     * @param post_order_bean
     * @return
     */
    @POST("pay/paySign")
    Observable<MyHttpResult<String>> getOrderData_ZhiFuBao(@Body Post_Order_Bean post_order_bean);

    /**
     * 钱包生产订单
     * @param post_qianBao_bean
     * @return
     */
    @POST("account/payWithPurse")
    Observable<MyHttpResult<String>> getOrderData_QianBao(@Body Post_QianBao_bean post_qianBao_bean);

}
