/*
 * Submits a new feedback entry. It packs the user id, the text and the look value into a
 * Feedback_Bean, posts it through Feedback_Service and returns the Observable. The Observable runs
 * the request on the IO scheduler and emits on the main thread, and the request is sent only when
 * the caller subscribes.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Feedback_Model {

    /**
     * The look value is stored as given, with no range check.
     */
    public Observable<MyHttpResult> feedback(String userId,String feedback,int look){
        Feedback_Bean feedbackBean = new Feedback_Bean();
        feedbackBean.setUser_id(userId);
        feedbackBean.setFeedback_content(feedback);
        feedbackBean.setLook(look);
        return MyHttpHelper.getInstance()
                .getRetrofit()
                .create(Feedback_Service.class)
                .feedback(feedbackBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
