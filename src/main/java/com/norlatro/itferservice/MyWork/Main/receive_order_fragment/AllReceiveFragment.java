/*
 * Shows the all-orders list: a pull-to-refresh, load-more RecyclerView fed by
 * Content_Fragment_Presenter through the view-interface callbacks. onCreate registers a broadcast
 * receiver, creates the adapter and presenter and requests the first load; onCreateView then
 * attaches that adapter to the list. Every request passes status 4 with zero filters; the initial
 * load and onRefresh pass 1 as the last argument, onLoadMore passes 2. Results come back through
 * updateOrderListview (replace), updateOrderAddListView (append), setWhenNoData or showToast, each
 * of which stops the spinner via closeLoad.
 */
package com.norlatro.itferservice.MyWork.Main.receive_order_fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

public class AllReceiveFragment extends Fragment implements Content_Fragment_ViewInterface, PullLoadMoreRecyclerView.PullLoadMoreListener{
    private static final String TAG="AllReceiveFragment";

    @Bind(R.id.pull_load_receive_order)
    PullLoadMoreRecyclerView grabworkFragmentRecyclerView;

    private All_Receive_Adapter adapter;
    private Content_Fragment_Presenter presenter;
    /**
     * Both filters stay 0 here and are passed unchanged to every presenter call.
     */
    private int bxlx=0;
    private int building_id=0;
    /**
     * Broadcast action this fragment listens for; the sender supplies the item index as an int
     * extra named position.
     */
    public static String ACTION = "UPDATE_ALL_RECEIVE_ITEM";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_all_receive, container, false);
        ButterKnife.bind(this,contentView);
        grabworkFragmentRecyclerView.setLinearLayout();
        // adapter already exists because onCreate runs before onCreateView.
        grabworkFragmentRecyclerView.setAdapter(adapter);
        grabworkFragmentRecyclerView.setPullRefreshEnable(true);
        grabworkFragmentRecyclerView.setPushRefreshEnable(true);
        grabworkFragmentRecyclerView.setOnPullLoadMoreListener(this);
        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter dynamic_filter = new IntentFilter();
        dynamic_filter.addAction(ACTION);
        // Registered on the activity, so onDestroy must unregister this same receiver instance.
        getActivity().registerReceiver(localReceiver, dynamic_filter);
        adapter=new All_Receive_Adapter(getActivity());
        presenter=new Content_Fragment_Presenter(this);
        // The first load starts before the view exists; showLoading and smoothToTop check the list
        // view for null.
        presenter.getReceiveUpdateOrderDatas(4,bxlx,building_id, Utils.getInstance().userId,1);
    }
    @Override
    public void showLoading(boolean isShow) {
        if(grabworkFragmentRecyclerView!=null){
            // Toggles only when the current state differs, so repeated calls don't restart the
            // spinner.
            if (isShow&&!grabworkFragmentRecyclerView.isRefresh()) {
                grabworkFragmentRecyclerView.setRefreshing(true);
            } else if (!isShow && grabworkFragmentRecyclerView.isRefresh()){
                grabworkFragmentRecyclerView.setRefreshing(false);
            }
        }
    }
    public void smoothToTop(){
        if (grabworkFragmentRecyclerView!=null){
            grabworkFragmentRecyclerView.scrollToTop();
        }
    }

    @Override
    public void showToast(String str) {
        closeLoad();
        Utils.showShortToast(getContext(),str);
    }

    @Override
    public void updateOrderListview(List<GrabWork_Item_Bean> list) {
        closeLoad();
        smoothToTop();
        // An empty result clears the adapter; a non-empty one replaces its data.
        if (list.size()==0){
            adapter.clearData();
        }else if(list.size()>0){
            adapter.setData(list);
        }
    }

    @Override
    public void updateOrderAddListView(List<GrabWork_Item_Bean> list) {
        closeLoad();
        // An empty page appends nothing, but the load-more indicator is still closed above.
        if (list.size()>0){
            adapter.addData(list);
        }

    }

    @Override
    public void setWhenNoData() {
        adapter.clearData();
        closeLoad();
    }

    @Override
    public void onRefresh() {
        presenter.getReceiveUpdateOrderDatas(4,bxlx,building_id, Utils.getInstance().userId,1);
    }

    @Override
    public void onLoadMore() {
        presenter.getReceiveUpdateOrderDatas(4,bxlx,building_id, Utils.getInstance().userId,2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter and drops the reference.
        presenter.onDestry();
        presenter=null;
        // Matches the registration made in onCreate.
        getActivity().unregisterReceiver(localReceiver);
    }
    private void closeLoad() {
        try {
            // The refresh spinner is stopped only while the list is shown, but load-more
            // completion is always signalled; the catch prints any exception instead of letting it
            // propagate, for example if the list view is null.
            if (grabworkFragmentRecyclerView!=null&&grabworkFragmentRecyclerView.isShown()){
                grabworkFragmentRecyclerView.setRefreshing(false);
            }
            grabworkFragmentRecyclerView.setPullLoadMoreCompleted();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // position defaults to 0 when the extra is absent; the adapter updates that item.
            if (intent.getAction().equals(ACTION)){
                int position =intent.getIntExtra("position",0);
                adapter.updateItemFromMyWork(position);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Utils.modify_all is a static flag: when it is set, resuming reloads the first page and
        // scrolls to the top, and clearing it makes the reload happen once per setting.
        if (Utils.modify_all){
            presenter.getReceiveUpdateOrderDatas(4,bxlx,building_id, Utils.getInstance().userId,1);
            smoothToTop();
            Utils.modify_all=false;
        }
    }
}
