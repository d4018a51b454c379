/*
 * Sends one feedback entry through the model and reports the server's message back as a toast.
 * sendFeedback checks the content locally first, then subscribes and tracks the request in a
 * CompositeSubscription. onDestroy cancels that subscription before it releases the view.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Presenter;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.Feedback_Model;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View.Feedback_Details_ViewInterface;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 反馈建议的presenter
 */

public class Feedback_Presenter {
    private Feedback_Details_ViewInterface viewInterface;
    private Feedback_Model model;
    private CompositeSubscription msubscription;
    private static final String TAG = "Feedback_Presenter 调试信息》》》";

    public Feedback_Presenter(Feedback_Details_ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        model = new Feedback_Model();
        msubscription = new CompositeSubscription();
    }

    /**
     * look is passed unchanged to the model, and the feedback screen sets it to a value from 0 to
     * 3 from its radio buttons.
     */
    public void sendFeedback(String user_id, String feedback_content, int look) {
        // Only the exact empty string is rejected, so whitespace-only text is sent, and a null
        // content would throw NullPointerException here.
        if (feedback_content.equals("")) {
            viewInterface.showToast("反馈内容不能为空！");
        } else {
            Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "onError: " + e.getMessage());
                }

                @Override
                public void onNext(MyHttpResult myHttpResult) {
                    // Whatever message the server returns is shown, whether or not the submission
                    // succeeded.
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            };
            model.feedback(user_id,feedback_content,look).subscribe(subscriber);
            msubscription.add(subscriber);
        }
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
