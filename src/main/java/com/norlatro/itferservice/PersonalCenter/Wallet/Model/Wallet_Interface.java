/*
 * Retrofit service for the wallet endpoints: balance lookup, paged purse records, password change
 * and password reset. Each method returns an RxJava 1 Observable that presenters subscribe to,
 * running the call on the io scheduler and observing on the main thread.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.Wallet.Bean.Wallet_Forgot_PWD_Bean;
import com.norlatro.itferservice.ZhiFu.Bean.Tixian_ResultBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface Wallet_Interface {
    @GET("account/userBalance/{user_id}")
    Observable<Wallet_YveResult> getData_Yve(@Path("user_id") String user_id);

    /**
     * Both user id and page number are placed into the URL path, so each page is a separate GET.
     */
    @GET("account/purseRecords/{user_id}/{page}")
    Observable<MyHttpResult<List<Xiaofeijilu_holder>>> getData_Xiaofeijilu(@Path("user_id") String user_id, @Path("page") int page);

    @POST("account/modifyAccountPassword")
    Observable<Tixian_ResultBean> getData_ChangePass(@Body Wallet_Post_Changepassword data);

    /**
     * Returns a raw MyHttpResult with no type argument, so callers get an untyped payload.
     */
    @POST("account/resetPassword")
    Observable<MyHttpResult> forgotPWD(@Body Wallet_Forgot_PWD_Bean data);
}
