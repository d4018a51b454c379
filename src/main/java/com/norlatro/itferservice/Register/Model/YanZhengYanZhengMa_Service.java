/*
 * Retrofit interface with two GETs to the same user/checkValidate path, each carrying the phone,
 * usage and code. They differ only in how the result field of the wrapped reply is parsed: as a
 * String or as a ForgetPasswordYanzheng_bean.
 */
package com.norlatro.itferservice.Register.Model;

import com.norlatro.itferservice.AboutPassWord.Bean.ForgetPasswordYanzheng_bean;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface YanZhengYanZhengMa_Service {
    @GET("user/checkValidate/{phone}/{usage}/{code}")
    Observable<MyHttpResult<String>> yanZhengYanZhengMa(@Path("phone")String phone,@Path("usage")String usege,@Path("code")String code);

    /**
     * Same request as the method above, for callers that need the result parsed into
     * ForgetPasswordYanzheng_bean.
     */
    @GET("user/checkValidate/{phone}/{usage}/{code}")
    Observable<MyHttpResult<ForgetPasswordYanzheng_bean>> yanZhengYanZhengMa_2(@Path("phone")String phone, @Path("usage")String usege, @Path("code")String code);
}
