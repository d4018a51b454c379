/*
 * Fetches system notices and hands them to a view. getSysNotice builds a subscriber, subscribes it
 * to the model's observable and adds it to a CompositeSubscription. onNext gives the view either
 * the result list or an empty list, then logs. onDestroy cancels every tracked request before
 * dropping the view reference, so no callback reaches a cleared view.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Presenter;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model.PersonalCenter_SysNotice_Bean;
import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model.PersonalCenter_SysNotice_Model;
import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.View.PersonalCenter_SysNotice_ViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class PersonalCenter_SysNotice_Presenter {
    private String TAG = "PersonalCenter_SysNotice_Presenter测试》》";
    private PersonalCenter_SysNotice_Model model;
    private PersonalCenter_SysNotice_ViewInterface viewInterface;
    /**
     * Collects every request subscriber so onDestroy can cancel them together; a subscriber added
     * after that is unsubscribed at once.
     */
    private CompositeSubscription msubscription;

    public PersonalCenter_SysNotice_Presenter(PersonalCenter_SysNotice_ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        model = new PersonalCenter_SysNotice_Model();
        msubscription = new CompositeSubscription();
    }
    public void getSysNotice() {
        // Each call creates a new subscriber, so repeated calls run separate requests, all tracked
        // by msubscription.
        Subscriber<MyHttpResult<List<PersonalCenter_SysNotice_Bean>>> subscriber = new Subscriber<MyHttpResult<List<PersonalCenter_SysNotice_Bean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the view is not called and keeps whatever it showed.
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<List<PersonalCenter_SysNotice_Bean>> listMyHttpResult) {
                // Status -1 or a null result both yield an empty list, while any other status with
                // a non-null result passes through, even when empty, so the view never receives
                // null.
                if (listMyHttpResult.getStatus() == -1 || listMyHttpResult.getResult() == null) {
                    List<PersonalCenter_SysNotice_Bean> list = new ArrayList<>();
                    viewInterface.showSysNoticeData(list);
                } else {
                    viewInterface.showSysNoticeData(listMyHttpResult.getResult());
                }
                // Guards get(0), which would throw on an empty list.
                if (listMyHttpResult.getResult() != null && !listMyHttpResult.getResult().isEmpty()) {
                    Log.e(TAG, listMyHttpResult.getResult().get(0).getCONTENT());
                }
                Log.e(TAG, listMyHttpResult.getMsg());
            }
        };
        model.getSysNoticeData().subscribe(subscriber);
        msubscription.add(subscriber);
    }
    public void onDestroy() {
        // Unsubscribing first stops pending onNext calls before the view reference below is
        // cleared.
        if (!msubscription.isUnsubscribed()) {
            msubscription.unsubscribe();
        }
        if (viewInterface != null) {
            // Dropping the reference keeps the presenter from holding the destroyed view
            // reachable.
            viewInterface = null;
        }
    }
}
