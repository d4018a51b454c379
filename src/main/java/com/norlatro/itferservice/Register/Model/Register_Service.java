/*
 * Retrofit interface that POSTs a RegisterBean as the body to worker/register. It returns the
 * reply, parsed as a YanZhengResultBean, as an Observable.
 */
package com.norlatro.itferservice.Register.Model;

import com.norlatro.itferservice.Register.Bean.RegisterBean;
import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface Register_Service {
    @POST("worker/register")
    Observable<YanZhengResultBean> createUser(@Body RegisterBean bean);
}
