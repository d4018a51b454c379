/*
 * Retrofit endpoint that posts a PostNewKey_Bean to user/resetPassword and emits the wrapped
 * string reply as an RxJava Observable, which ResetPassword builds and subscribes to.
 */
package com.norlatro.itferservice.AboutPassWord.Model;

import com.norlatro.itferservice.AboutPassWord.Bean.PostNewKey_Bean;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RessetPassword_Service {
    @POST("user/resetPassword")
    Observable<MyHttpResult<String >> ressetPassword(@Body PostNewKey_Bean postNewKey_bean);
}
