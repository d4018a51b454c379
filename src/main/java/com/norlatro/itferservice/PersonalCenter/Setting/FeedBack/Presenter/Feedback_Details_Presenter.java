/*
 * Loads the feedback list through the model as an RxJava call and hands it to a view. Each call to
 * getFeedbackDetails subscribes a new Subscriber and keeps it in a CompositeSubscription.
 * onDestroy can then cancel every pending request at once before it drops the view reference, so
 * callers must call onDestroy when their screen is destroyed.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Presenter;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.Feedback_Details_Bean;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.Feedback_Details_Model;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View.Feedback_Details_ViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class Feedback_Details_Presenter {

    private Feedback_Details_ViewInterface viewInterface;
    private Feedback_Details_Model model;
    /**
     * Holds the Subscriber of every request so onDestroy can cancel them together.
     */
    private CompositeSubscription msubscription;
    private String TAG="Feedback_Details_Presenter 测试》》";

    public Feedback_Details_Presenter(Feedback_Details_ViewInterface viewInterface) {
        this.viewInterface=viewInterface;
        model= new Feedback_Details_Model();
        msubscription=new CompositeSubscription();
    }

    public void getFeedbackDetails(){
        Subscriber<MyHttpResult<List<Feedback_Details_Bean>>> subscriber=new Subscriber<MyHttpResult<List<Feedback_Details_Bean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the view is not called.
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<List<Feedback_Details_Bean>> listMyHttpResult) {
                // A status of -1 and a null result both become an empty list, so the view always
                // receives a non-null list and can clear its rows.
                if (listMyHttpResult.getStatus()==-1||listMyHttpResult.getResult()==null){
                    List<Feedback_Details_Bean> list=new ArrayList<>();
                    viewInterface.showFeedbackDetails(list);
                }else {
                    viewInterface.showFeedbackDetails(listMyHttpResult.getResult());
                }
            }
        };
        model.feedbackDetails().subscribe(subscriber);
        msubscription.add(subscriber);
    }

    public void onDestroy(){
        if (!msubscription.isUnsubscribed()){
            msubscription.unsubscribe();
        }
        if (viewInterface!=null){
            viewInterface=null;
        }
    }
}
