package com.norlatro.itferservice.MyWork.MyPublish.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.MyPublish.Model.MyWork_Model;
import com.norlatro.itferservice.MyWork.MyPublish.View.MyWork_MyPublish_Son_ViewInterface;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads one order type page by page and pushes the results to the view. Refresh and load-more
 * share the single page counter below.
 */
public class MyWork_MyPublish_Presenter {
    private static final String TAG = "MyWork_ 调试信息》》》》";
    public static final int UP_LOADTYPE = 0X001;
    public static final int DOWN_LOADTYPE = 0X002;
    private MyWork_MyPublish_Son_ViewInterface viewInterface;
    private CompositeSubscription compositeSubscription;
    private MyWork_Model model;
    /**
     * Page index of the last page shown. It starts at 0 and returns to 0 after a refresh result; a
     * load-more that fails, finds an empty page or gets a non-zero status gives its page back.
     */
    private int page = 0;

    public MyWork_MyPublish_Presenter(MyWork_MyPublish_Son_ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        model = new MyWork_Model();
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * 根据类型请求数据并进行相关补充逻辑
     * @param type
     * @param loadtype
     */
    public void getWorkDatasAndUpdate(String type, final int loadtype) {
        // An empty type returns before any request, so page is left unchanged.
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
                if (loadtype == DOWN_LOADTYPE) {
                    page--;
                }
                viewInterface.closeRefresh();
            }

            @Override
            public void onNext(MyHttpResult<List<MyWork_MyPublish_Work_Data>> listMyHttpResult) {
                // Status 0 is success. Any other status gives a load-more's page back and calls
                // update2Data(null), which in the shown views only stops the indicators and keeps
                // the current items.
                if (listMyHttpResult.getStatus() == 0) {
                    if (viewInterface != null) {
                        if (loadtype == UP_LOADTYPE) {
                            page = 0;
                            viewInterface.update2Data(listMyHttpResult.getResult());
                        } else if (loadtype == DOWN_LOADTYPE) {
                            // An empty load-more page ends paging. With its page given back, the
                            // next load-more asks for that page again.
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
        // "全部订单" uses the unfiltered call. Any other title is converted to a status by
        // UserDatasUtils.getWorkStateFromString.
        if (type.equals("全部订单")) {
            if (loadtype == UP_LOADTYPE) {
                model.getWorkListData_All(0).subscribe(subscriber);
            } else {
                // Load-more increments before the request, e.g. 0 -> 1 -> 2. A refresh asks for the
                // first page.
                page++;
                model.getWorkListData_All(page).subscribe(subscriber);
            }
        } else {
            if (loadtype == UP_LOADTYPE) {
                model.getWorkListData(UserDatasUtils.getWorkStateFromString(type), 0).subscribe(subscriber);
            } else {
                page++;
                model.getWorkListData(UserDatasUtils.getWorkStateFromString(type), page).subscribe(subscriber);
            }
        }
        // Collected so that onDestry can cancel every pending request at once.
        compositeSubscription.add(subscriber);
    }

    /**
     * After this the instance is finished. An unsubscribed CompositeSubscription immediately
     * unsubscribes anything added to it later.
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
