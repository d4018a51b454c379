/*
 * Loads work-order lists through Content_Fragment_Model and passes each response to the view
 * interface, using RxJava 1 Subscribers. Every response carries a status: 0 means data, -1 means
 * the server message is shown as a toast, and 1 means there is nothing more to show. Both paged
 * loaders share one page counter. A refresh (loadType 1) always requests page 1 and sets page to 1
 * when data comes back. Any other loadType first increments page, so load-more continues from the
 * last refresh. Each Subscriber is added to one CompositeSubscription, and onDestry unsubscribes
 * them all and drops the view.
 */
package com.norlatro.itferservice.GrabWork.Content.Presenter;

import android.util.Log;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.GrabWork.Content.Model.Content_Fragment_Model;
import com.norlatro.itferservice.GrabWork.Content.View.Content_Fragment_ViewInterface;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class Content_Fragment_Presenter {
    private static final String TAG = "Content_Fragment调试信息》》";
    private Content_Fragment_ViewInterface viewInterface; //fragment传递进来实现该接口的Activity
    private Content_Fragment_Model content_fragment_model;
    private CompositeSubscription compositeSubscription;

    /**
     * Starts at 0, so a load-more before any successful refresh requests page 1. Example: a
     * refresh succeeds and sets page to 1, then the next load-more raises it to 2 and asks for
     * page 2.
     */
    private int page=0;//查看更多的页数
    private int status=0;//工单状态
    private int bxlx=0;//报修类型
    private int building_id=0;//楼栋id

    public Content_Fragment_Presenter(Content_Fragment_ViewInterface aViewInterface) {
        viewInterface = aViewInterface;
        content_fragment_model = new Content_Fragment_Model();
        // Collects the Subscriber of every request so that onDestry can cancel all of them at
        // once.
        compositeSubscription = new CompositeSubscription();
    }


    /**
     * 更新工单列表(带id)
     */
    public void getOrderDatasById(String userId){
        Log.d("id",""+userId);
        // Unlike getReceiveUpdateOrderDatas, this onStart does not show the loading indicator,
        // while onError and onNext both hide it. This loader never reads or changes page.
        Subscriber listener_updateOrderDatas_byid = new Subscriber<MyHttpResult<List<GrabWork_Item_Bean>>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoading(false);//隐藏加载提示
                Log.e(TAG, "onError: "+e.getMessage() );
            }

            @Override
            public void onNext(MyHttpResult<List<GrabWork_Item_Bean>> listMyHttpResult) {
                viewInterface.showLoading(false);//隐藏加载提示
                // Status 0 replaces the whole list, -1 shows the server message, and 1 shows the
                // empty state plus an end-of-list toast. Any other status only hides the loading
                // indicator.
                if (listMyHttpResult.getStatus()==0){
                    //有数据,更新数据
                    viewInterface.updateOrderListview(listMyHttpResult.getResult());
                }else if (listMyHttpResult.getStatus()==-1){
                    //请求异常
                    viewInterface.showToast(listMyHttpResult.getMsg());
                }else if (listMyHttpResult.getStatus()==1){
                    //status==1==没有数据,显示暂无数据
                    viewInterface.setWhenNoData();
                    viewInterface.showToast("已经到底啦~");
                }
            }
        };
        // The Subscriber is handed to the model's Observable and then registered in the composite,
        // so onDestry can unsubscribe it.
        content_fragment_model.pullWorkListById(userId).subscribe(listener_updateOrderDatas_byid);
        compositeSubscription.add(listener_updateOrderDatas_byid);
    }

    /**
     * 更新工单列表
     */
    public void getAndUpdateOrderDatas(int status,int bxlx,int building_id,String user_id,int loadType){
        // The anonymous class captures loadType, and onNext uses it to decide whether results
        // replace the list (1) or are appended to it (2).
        Subscriber listener_updateOrderDatas = new Subscriber<MyHttpResult<List<GrabWork_Item_Bean>>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoading(false);//隐藏加载提示
                Log.e(TAG, "onError: "+e.getMessage() );
            }

            @Override
            public void onNext(MyHttpResult<List<GrabWork_Item_Bean>> listMyHttpResult) {
                viewInterface.showLoading(false);//关闭加载提示
                if (listMyHttpResult.getStatus()==0){
                    //有数据
                    if (loadType==1){
                        // page is reset only when a refresh returns data, so the following
                        // load-more requests page 2.
                        page=1;
                        //status==0=更新数据
                        viewInterface.updateOrderListview(listMyHttpResult.getResult());

                    }else if (loadType==2){
                        //加载更多
                        viewInterface.updateOrderAddListView(listMyHttpResult.getResult());
                    }
                }else if (listMyHttpResult.getStatus()==-1){
                    //请求异常
                    viewInterface.showToast(listMyHttpResult.getMsg());
                }else if (listMyHttpResult.getStatus()==1){
                    //status==1==没有数据,显示暂无数据
                    if (loadType==1){
                        // An empty refresh switches the view to its no-data state.
                        viewInterface.setWhenNoData();
                    }else if (loadType==2){
                        // An empty load-more shows only the end-of-list toast. page keeps its
                        // incremented value, so the next load-more asks for the page after it.
                        viewInterface.showToast("已经到底啦~");
                    }
                }
            }
        };
        // loadType 1 requests page 1 without touching page. Every other value advances page, but
        // in onNext only loadType 1 or 2 updates the list.
        if (loadType==1){
            content_fragment_model.pullWorkList(status,bxlx,building_id,user_id,1)
                    .subscribe(listener_updateOrderDatas);
        }else {
            page++;//页数加一
            content_fragment_model.pullWorkList(status,bxlx,building_id,user_id,page)
                    .subscribe(listener_updateOrderDatas);
        }
        compositeSubscription.add(listener_updateOrderDatas);
    }



    /**
     * 更新接单后的工单
     */
    public void getReceiveUpdateOrderDatas(int status,int bxlx,int building_id,String user_id,int loadType){
        // This subscriber shows the loading indicator in onStart, so it appears as soon as the
        // request is subscribed. onError hides it without logging.
        Subscriber listener_updateOrderDatas = new Subscriber<MyHttpResult<List<GrabWork_Item_Bean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.showLoading(true);//显示加载提示
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoading(false);//隐藏加载提示
            }

            @Override
            public void onNext(MyHttpResult<List<GrabWork_Item_Bean>> listMyHttpResult) {
                viewInterface.showLoading(false);//关闭加载提示
                Log.d("result",""+listMyHttpResult.getMsg()+listMyHttpResult.getStatus());
                if (listMyHttpResult.getStatus()==0){
                    //有数据
                    if (loadType==1){
                        page=1;
                        //status==0=更新数据
                        Log.d("result",""+String.valueOf(listMyHttpResult.getResult()));
                        viewInterface.updateOrderListview(listMyHttpResult.getResult());
                        // A successful refresh also shows the server message as a toast.
                        viewInterface.showToast(listMyHttpResult.getMsg());
                    }else if (loadType==2){
                        //加载更多
                        viewInterface.updateOrderAddListView(listMyHttpResult.getResult());
                    }
                }else if (listMyHttpResult.getStatus()==-1){
                    //请求异常
                    viewInterface.showToast(listMyHttpResult.getMsg());
                }else if (listMyHttpResult.getStatus()==1){
                    //status==1==没有数据
                    if (loadType==1){
                        viewInterface.setWhenNoData();
                    }else if (loadType==2){
                        viewInterface.showToast("已经到底啦~");
                    }
                }
            }
        };
        if (loadType==1){
            // Same paging scheme as getAndUpdateOrderDatas, but against the receive endpoint. It
            // uses the same page field, so mixing calls to the two loaders continues one shared
            // count.
            content_fragment_model.pullReceiveWorkList(status,bxlx,building_id,user_id,1)
                    .subscribe(listener_updateOrderDatas);
        }else {
            page++;//页数加一
            content_fragment_model.pullReceiveWorkList(status,bxlx,building_id,user_id,page)
                    .subscribe(listener_updateOrderDatas);
        }
        compositeSubscription.add(listener_updateOrderDatas);
    }

    /**
     * 销毁
     */
    public void onDestry(){
        // Unsubscribing the composite cancels every Subscriber added to it. In RxJava 1 anything
        // added afterwards is unsubscribed right away, so requests made after this call deliver no
        // results.
        if (compositeSubscription.isUnsubscribed()==false){
            compositeSubscription.unsubscribe();
        }
        if (viewInterface!=null){
            // Dropping the reference stops the presenter from holding the view after destruction.
            viewInterface=null;
        }
    }
}
