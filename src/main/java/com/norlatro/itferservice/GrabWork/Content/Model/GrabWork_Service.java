/*
 * Declares the order endpoints as Retrofit GET requests that return RxJava Observables. Every
 * argument is a @Path value substituted into a URL relative to the base URL of the Retrofit
 * instance that creates the service. Content_Fragment_Model wraps four of these endpoints and adds
 * thread scheduling.
 */
package com.norlatro.itferservice.GrabWork.Content.Model;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * pullOrder and pullReceiveOrder share one URL template, so they differ only in method name.
 */
public interface GrabWork_Service {
    //    *根据用户id下拉历史订单
    @GET("hqRepair/getHistoryOrders/{userId}")
    Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullOrderById(@Path("userId") String userId);

    //    *根据订单状态、报修类型、楼栋  下拉订单
    @GET("hqRepair/getOrderBy/{status}/{bxlx}/{building_id}/{userId}/{page}")
    Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullOrder(@Path("status") int status,@Path("bxlx") int bxlx,@Path("building_id") int building_id,  @Path("userId") String userId,@Path("page") int page);

    //    *根据用户id，订单状态、报修类型、楼栋  下拉我的订单
    @GET("hqRepair/getOrderBy/{status}/{bxlx}/{building_id}/{userId}/{page}")
    Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullReceiveOrder(@Path("status") int status,@Path("bxlx") int bxlx,@Path("building_id") int building_id,  @Path("userId") String userId,@Path("page")int page);

//    统一订单，实际上是所有订单
    @GET("transaction/contestedOrderList/{user_id}/{page}")
    Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullOrderAll(@Path("user_id") String user_id,@Path("page") int page);

    /**
     * Returns MyHttpResult without a type argument; the receiverId parameter fills the {userId}
     * segment.
     */
    @GET("hqRepair/receiveOrder/{ddh}/{userId}")
    Observable<MyHttpResult> receiveOrder(@Path("ddh") String ddh,@Path("userId") String receiverId);

    //获取指定id的订单详情数据
    @GET("repairTool/getRepairSingleInfo/{id}")
    Observable<MyHttpResult<GrabWork_Item_Bean>> getOrderDetails(@Path("id") String id);
}
