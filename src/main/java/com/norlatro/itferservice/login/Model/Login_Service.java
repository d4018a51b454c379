/*
 * Declares the Retrofit endpoints for login, auto-login, mobile-token update, user credit lookup
 * and the customer-service list, each returning an RxJava Observable of MyHttpResult. Login_Model
 * builds the proxy from this interface and adds the scheduling; paths are relative to the base URL
 * of that Retrofit instance.
 */
package com.norlatro.itferservice.login.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.login.Bean.KeFu_Bean;
import com.norlatro.itferservice.login.Bean.LoginResultBean;
import com.norlatro.itferservice.login.Bean.Login_User;
import com.norlatro.itferservice.login.Bean.Post_UpdateJpush_Bean;
import com.norlatro.itferservice.login.Bean.XinYongZhi_Bean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 登录相关接口
 */
public interface Login_Service {
    @Headers({"Content-Type: application/json"})
    @POST("worker/login")
    Observable<MyHttpResult<LoginResultBean>> checkUser(@Body Login_User Userbean);

    /**
     * Uses the raw MyHttpResult, so callers get the reply without a typed data field.
     */
    @Headers({"Content-Type: application/json"})
    @POST("worker/updateMobileToken")
    Observable<MyHttpResult> updateJpushRegisterId(@Body Post_UpdateJpush_Bean bean);


    // 用户信誉值
    @GET("user/userCredit/{user_id}")
    Observable<MyHttpResult<XinYongZhi_Bean>> updateXinyongZhi(@Path("user_id") String userId);

    // user/customerService 获取客服列表
    @GET("user/customerService")
    Observable<MyHttpResult<List<KeFu_Bean>>> getKuFuList();


    // 自动登陆
    @GET("user/autoLogin/{session_token}/{buildnum}")
    Observable<MyHttpResult<LoginResultBean>> AutoLogin(@Path("session_token") String sessionToken, @Path("buildnum") String version);


}
