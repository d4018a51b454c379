/*
 * Declares the Retrofit GET to system/getFeedbacks. It returns an RxJava Observable that emits a
 * MyHttpResult wrapping the list of feedback entries.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface Feedback_Details_Service {
    @GET("system/getFeedbacks")
    public Observable<MyHttpResult<List<Feedback_Details_Bean>>> feedbackDetails();
}
