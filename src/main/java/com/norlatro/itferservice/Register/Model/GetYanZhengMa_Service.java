/*
 * Retrofit interface for a GET that puts the phone number and usage code into the
 * user/sendValidate path. It returns the parsed YanZhengResultBean as an Observable.
 */
package com.norlatro.itferservice.Register.Model;

import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GetYanZhengMa_Service {
    @GET("user/sendValidate/{phone}/{usage}")
    Observable<YanZhengResultBean> getYanZhengMa(@Path("phone")String phoneNumber, @Path("usage") String usege);
}
