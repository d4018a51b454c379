/*
 * Fetches the feedback list. Each call builds the Retrofit service from MyHttpHelper's Retrofit
 * instance and returns its Observable, with the network work on the IO scheduler and results
 * delivered on the Android main thread. Subscribers can therefore pass the list straight to an
 * adapter's setData.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Feedback_Details_Model {
    public Observable<MyHttpResult<List<Feedback_Details_Bean>>> feedbackDetails(){
        return MyHttpHelper.getInstance().getRetrofit()
                .create(Feedback_Details_Service.class)
                .feedbackDetails()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
