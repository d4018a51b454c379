/*
 * Shows the user's orders in a pull-to-refresh list backed by Receive_Adapter. The orders are
 * fetched by Content_Fragment_Presenter with a fixed first argument of -1. The presenter calls
 * back into this fragment: updateOrderListview replaces the rows, updateOrderAddListView appends a
 * page and setWhenNoData empties the list. onCreate builds the adapter and presenter before
 * onCreateView attaches the adapter to the list. Each presenter call passes 1 to reload or 2 to
 * load more. A static flag in Utils makes onResume reload, and onDestroy releases the presenter.
 */
package com.norlatro.itferservice.MyWork.Main.receive_order_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.GrabWork.Content.Presenter.Content_Fragment_Presenter;
import com.norlatro.itferservice.GrabWork.Content.View.Content_Fragment_ViewInterface;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.Utils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

//已取消订单界面
public class CancelFragment extends Fragment implements Content_Fragment_ViewInterface, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @Bind(R.id.pull_load_receive_order)
    PullLoadMoreRecyclerView grabworkFragmentRecyclerView;

    //订单界面的 Adapter
    private Receive_Adapter adapter;
    //订单界面的 Presenter
    private Content_Fragment_Presenter presenter;

    private static final String TAG = "ReceiveFragment";
    public static String ACTION = "UPDATE_RECEIVE_ITEM";

    /**
     * Both stay 0 within this fragment and are passed on every presenter call.
     */
    private int bxlx = 0;
    private int building_id = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView;
        contentView = inflater.inflate(R.layout.fragment_all_receive,container,false);
        ButterKnife.bind(this,contentView);

        grabworkFragmentRecyclerView.setLinearLayout();
        // Depends on onCreate having already built the adapter, since onCreate runs before
        // onCreateView.
        grabworkFragmentRecyclerView.setAdapter(adapter);
        grabworkFragmentRecyclerView.setPullRefreshEnable(true);
        grabworkFragmentRecyclerView.setPushRefreshEnable(true);
        grabworkFragmentRecyclerView.setOnPullLoadMoreListener(this);

        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new Receive_Adapter(this.getActivity());

        presenter = new Content_Fragment_Presenter(this);
        presenter.getReceiveUpdateOrderDatas(-1,bxlx,building_id, Utils.getInstance().userId,1);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Utils.modify_cancel is shared static state; it is cleared after the reload is requested,
        // so later resumes skip the reload until something sets it again.
        if(Utils.modify_cancel){
            presenter.getReceiveUpdateOrderDatas(-1,bxlx,building_id,Utils.getInstance().userId,1);
            smoothToTop();
            Utils.modify_cancel = false;
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (grabworkFragmentRecyclerView != null) {
            // Changes the refresh indicator only when its state differs from the one requested,
            // and does nothing while the list view is null.
            if (isShow && !grabworkFragmentRecyclerView.isRefresh()) {
                grabworkFragmentRecyclerView.setRefreshing(true);
            } else if (!isShow && grabworkFragmentRecyclerView.isRefresh()) {
                grabworkFragmentRecyclerView.setRefreshing(false);
            }
        }
    }

    public void smoothToTop(){
        if(grabworkFragmentRecyclerView!=null){
            grabworkFragmentRecyclerView.scrollToTop();
        }
    }


    @Override
    public void showToast(String message) {
        closeLoad();
        Utils.showShortToast(this.getContext(),message);
    }

    //第一次 刷新更新数据 dataRefresh
    @Override
    public void updateOrderListview(List<GrabWork_Item_Bean> list) {
        closeLoad();
        smoothToTop();
        // An empty page clears the adapter and a non-empty one replaces its list; list must not be
        // null, because size is called on it.
        if(list.size()==0){
            adapter.clearData();
        }else if(list.size()>0) {
            adapter.setData(list);
        }
    }

    @Override
    public void updateOrderAddListView(List<GrabWork_Item_Bean> list) {
        closeLoad();
        // An empty page appends nothing.
        if(list.size()>0) {
            adapter.addData(list);
        }
    }

    @Override
    public void setWhenNoData() {
        closeLoad();
        adapter.clearData();
    }

    @Override
    public void onRefresh() {
        presenter.getReceiveUpdateOrderDatas(-1,bxlx,building_id,Utils.getInstance().userId,1);
    }

    @Override
    public void onLoadMore() {
        presenter.getReceiveUpdateOrderDatas(-1,bxlx,building_id,Utils.getInstance().userId,2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscription, then drops this fragment's reference to it.
        presenter.onDestry();//取消订阅
        presenter = null;//断开 p和v 的联系
    }


    private void closeLoad(){
        try{
            // Only the refresh indicator is guarded by the null check; setPullLoadMoreCompleted
            // runs either way, and the catch absorbs the exception if the view is null.
            if (grabworkFragmentRecyclerView != null && grabworkFragmentRecyclerView.isShown()) {
                grabworkFragmentRecyclerView.setRefreshing(false);
            }
            grabworkFragmentRecyclerView.setPullLoadMoreCompleted();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
