/*
 * Connects a history-order screen to HistoryOrder_Model. getOrderHistoryById subscribes to the
 * model's Observable and turns each response status into calls on the view interface. Every
 * subscriber is kept in one CompositeSubscription, so onDestry can cancel pending requests and
 * drop the view reference in one step.
 */
package com.norlatro.itferservice.contact.HistoryOrder;

import android.util.Log;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class HistoryOrder_Presenter {
    private static final String TAG = "Content 调试信息》》》";
    private HistoryOrder_ViewInterface historyOrder_viewInterface;
    private CompositeSubscription compositeSubscription;
    private HistoryOrder_Model historyOrderModel;
    public HistoryOrder_Presenter(HistoryOrder_ViewInterface iface){
        historyOrder_viewInterface = iface;
        historyOrderModel = new HistoryOrder_Model();
        compositeSubscription = new CompositeSubscription();
    }
    /**
     * 方法名：getOrderHistoryById
     * 功能：通过用户id获取用户历史订单
     * 参数：
     * id:用户id
     */
    public void getOrderHistoryById(String id){
        Log.e("id",""+id);
        Subscriber<MyHttpResult<List<GrabWork_Item_Bean>>> subscriber  = new Subscriber<MyHttpResult<List<GrabWork_Item_Bean>>>() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // A failed request only clears the loading indicator and logs the message; the
                // view shows nothing to the user.
                historyOrder_viewInterface.showLoading(false);
                Log.e(TAG, "onError: "+e.getMessage() );
            }
            @Override
            public void onNext(MyHttpResult<List<GrabWork_Item_Bean>> listMyHttpResult) {
                Log.e("SAJJXXXXXXXXXXXXXXX", "status:" + listMyHttpResult.getStatus());
                historyOrder_viewInterface.showLoading(false);
                // Status 0 replaces the list with the result, -1 shows the server's message, and 1
                // means no more data, so the empty state and an end-of-list toast are shown; any
                // other status only hides loading.
                if ( listMyHttpResult.getStatus() == 0) {
                    historyOrder_viewInterface.updateOrderListview(listMyHttpResult.getResult());
                } else if (listMyHttpResult.getStatus() == -1) {
                    historyOrder_viewInterface.showToast(listMyHttpResult.getMsg());
                }else if(listMyHttpResult.getStatus() == 1){
                    historyOrder_viewInterface.setWhenNoData();
                    historyOrder_viewInterface.showToast("已经到底啦~");
                }
            }
        };
        historyOrderModel.pullHistoryWorkListById(id)
                .subscribe(subscriber);
        // Registering the subscriber lets onDestry unsubscribe it, after which no further results
        // reach the view.
        compositeSubscription.add(subscriber);
    }
    public void onDestry() {
        // Once the composite is unsubscribed, a second onDestry call skips this step.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        if (historyOrder_viewInterface != null) {
            historyOrder_viewInterface = null;
        }
    }
}
