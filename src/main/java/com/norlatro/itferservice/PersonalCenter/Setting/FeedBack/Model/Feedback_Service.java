/*
 * Declares the Retrofit POST to system/feedback. It sends the Feedback_Bean as the request body
 * with an explicit JSON content-type header.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface Feedback_Service {
    @Headers("Content-Type: application/json")
    @POST("system/feedback")
    Observable<MyHttpResult> feedback(@Body Feedback_Bean feedbackbean);
}
