/*
 * Loads grabbed work orders page by page and pushes them to a view. getWorkDatasAndUpdate chooses
 * the all-orders or state-filtered model call, subscribes a callback that updates the view, and
 * keeps the subscription. One page counter is shared by every call on this presenter. onDestry
 * cancels pending requests and drops the view.
 */
package com.norlatro.itferservice.PersonalCenter.mywork.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.MyPublish.Model.MyWork_Model;
import com.norlatro.itferservice.PersonalCenter.mywork.View.MyWork_MyGrab_Son_ViewInterface;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MyWork_MyGrab_Son_Presenter {
    private static final String TAG = "MyWork_MyGrab_Son_Prese调试信息》》》》";

    /**
     * UP requests the first page and resets page to 0 once a successful result arrives. DOWN
     * increments page before requesting.
     */
    public static final int UP_LOADTYPE = 1;
    /**
     * A loadtype that is neither constant is treated like DOWN when the request is sent. Its
     * callbacks, however, never hand the page back and never update the view on success.
     */
    public static final int DOWN_LOADTYPE = 2;

    /**
     * Gathers every request's subscriber so onDestry can cancel them all at once.
     */
    private CompositeSubscription compositeSubscription;
    private MyWork_MyGrab_Son_ViewInterface viewInterface;
    private MyWork_Model model;
    /**
     * Worked example: UP asks for page 0 and sets page to 0 on success. The next DOWN raises it to
     * 1 and asks for page 1. If that fails, page drops back to 0, so the following DOWN asks for
     * page 1 again.
     */
    private int page = 0;

    public MyWork_MyGrab_Son_Presenter(MyWork_MyGrab_Son_ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        model = new MyWork_Model();
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * The type "全部订单" selects the unfiltered call. Any other type is mapped to a state code by
     * getWorkStateFromString_Grab.
     */
    public void getWorkDatasAndUpdate(String type, final int loadtype) {

        // An empty or null type shows a toast and returns before any request or page change.
        if (TextUtils.isEmpty(type)) {
            viewInterface.showToast("类型为空！不能请求数据！");
            return;
        }

        Subscriber<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> subscriber = new Subscriber<MyHttpResult<List<MyWork_MyPublish_Work_Data>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: >>>>>>>>>>>>>" + e.getMessage());
                // Closes the refresh. A failed DOWN call steps page back, so the next one asks for
                // the same page again.
                if (loadtype == DOWN_LOADTYPE) {
                    page--;
                }
                viewInterface.closeRefresh();
            }

            @Override
            public void onNext(MyHttpResult<List<MyWork_MyPublish_Work_Data>> listMyHttpResult) {
                // Only status 0 is handled as data. Any other status logs the message, gives a
                // DOWN call's page back and passes null to update2Data.
                if (listMyHttpResult.getStatus() == 0) {
                    // Skips the view updates once onDestry has cleared the view.
                    if (viewInterface != null) {
                        if (loadtype == UP_LOADTYPE) {
                            page = 0;
                            viewInterface.update2Data(listMyHttpResult.getResult());
                        } else if (loadtype == DOWN_LOADTYPE) {
                            // An empty next page gives its page back, closes the refresh and
                            // passes null to update2Data.
                            if (listMyHttpResult.getResult().size() > 0) {
                                viewInterface.updata2AddData(listMyHttpResult.getResult());
                            } else {
                                page--;
                                viewInterface.showToast("没有更多数据了！");
                                viewInterface.closeRefresh();
                                viewInterface.update2Data(null);
                            }
                        }
                    }
                } else {
                    Log.e(TAG, "onNext: >>>>>>>" + listMyHttpResult.getMsg());
                    if (loadtype == DOWN_LOADTYPE) {
                        page--;
                    }
                    viewInterface.update2Data(null);
                }
            }
        };

        if (type.equals("全部订单")) {
            if (loadtype == UP_LOADTYPE) {
                // UP always asks for page 0 and leaves page untouched until a successful result
                // resets it.
                model.getWorkListData_Grab_All(0).subscribe(subscriber);
            } else {
                // page is raised before the request, so the request asks for the new page and the
                // callbacks can lower it again.
                page++;
                model.getWorkListData_Grab_All(page).subscribe(subscriber);
            }
        } else {
            if (loadtype == UP_LOADTYPE) {
                model.getWorkListData_Grab(UserDatasUtils.getWorkStateFromString_Grab(type), 0).subscribe(subscriber);
            } else {
                page++;
                model.getWorkListData_Grab(UserDatasUtils.getWorkStateFromString_Grab(type), page).subscribe(subscriber);
            }
        }
        // The subscriber is tracked only after subscribe has been called on it.
        compositeSubscription.add(subscriber);
    }

    /**
     * In RxJava 1, unsubscribing a CompositeSubscription stops its current subscriptions, and any
     * subscription added later is unsubscribed at once. Clearing the view reference afterwards
     * stops callbacks that check it from touching a destroyed view.
     */
    public void onDestry() {

        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        if (viewInterface != null) {
            viewInterface = null;
        }

    }
}
