/*
 * Shows the current user's orders in a pull-to-refresh list, asking Content_Fragment_Presenter
 * with first argument 1 in every request, and drops rows that other screens report as changed.
 * onCreate registers localReceiver on the activity for ACTION, builds Receive_Adapter and the
 * presenter, and asks for page 1; onDestroy unregisters the receiver after releasing the
 * presenter. Presenter replies arrive through the view callbacks, which replace, append or clear
 * the adapter's rows and stop the spinners through closeLoad. A broadcast carrying a row position
 * removes that row, and onResume reloads when the shared Utils.modify_receive flag is set.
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

public class ReceiveFragment extends Fragment implements Content_Fragment_ViewInterface, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "ReceiveFragment";
    @Bind(R.id.pull_load_receive_order)
    PullLoadMoreRecyclerView grabworkFragmentRecyclerView;
    /**
     * Senders must use this action for localReceiver to react; it is checked with equals in
     * onReceive as well as by the filter.
     */
    public static String ACTION = "UPDATE_RECEIVE_ITEM";
    private Receive_Adapter adapter;
    private Content_Fragment_Presenter presenter;

    /**
     * Both stay 0 in this class, so every request sends 0 for them.
     */
    private int bxlx = 0;
    private int building_id = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_all_receive, container, false);
        ButterKnife.bind(this, contentView);

        grabworkFragmentRecyclerView.setLinearLayout();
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
        // localReceiver is a field initializer, so it already exists here; it is registered on the
        // activity and stays registered until onDestroy unregisters it.
        getActivity().registerReceiver(localReceiver, dynamic_filter);
        adapter = new Receive_Adapter(getActivity());
        presenter = new Content_Fragment_Presenter(this);
        // The adapter is created before this request, so a reply that arrives before onCreateView
        // still has a list to fill.
        presenter.getReceiveUpdateOrderDatas(1, bxlx, building_id, Utils.getInstance().userId, 1);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Utils.modify_receive is shared static state; clearing it after the reload makes each
        // change cause one reload.
        if (Utils.modify_receive) {
            presenter.getReceiveUpdateOrderDatas(1, bxlx, building_id, Utils.getInstance().userId, 1);
            smoothToTop();
            Utils.modify_receive = false;
        }
    }
    @Override
    public void showLoading(boolean isShow) {
        if (grabworkFragmentRecyclerView != null) {
            if (isShow && !grabworkFragmentRecyclerView.isRefresh()) {
                grabworkFragmentRecyclerView.setRefreshing(true);
            } else if (!isShow && grabworkFragmentRecyclerView.isRefresh()) {
                grabworkFragmentRecyclerView.setRefreshing(false);
            }
        }
    }
    public void smoothToTop() {
        if (grabworkFragmentRecyclerView != null) {
            grabworkFragmentRecyclerView.scrollToTop();
        }
    }

    @Override
    public void showToast(String str) {
        closeLoad();
        Utils.showShortToast(getContext(), str);
    }

    @Override
    public void updateOrderListview(List<GrabWork_Item_Bean> list) {
        closeLoad();
        smoothToTop();
        // An empty result clears the rows; otherwise the list is replaced and scrolled to the top.
        if (list.size() == 0) {
            adapter.clearData();
        } else if (list.size() > 0) {
            adapter.setData(list);
        }
    }

    @Override
    public void updateOrderAddListView(List<GrabWork_Item_Bean> list) {
        closeLoad();
        if (list.size() > 0) {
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
        // Pull-down sends last argument 1, the same as the first load, while onLoadMore sends 2.
        presenter.getReceiveUpdateOrderDatas(1, bxlx, building_id, Utils.getInstance().userId, 1);
    }

    @Override
    public void onLoadMore() {
        presenter.getReceiveUpdateOrderDatas(1, bxlx, building_id, Utils.getInstance().userId, 2);
    }

    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the intent has no position extra, getIntExtra gives 0 and the first row is
            // removed; positions outside the list are ignored by updateItemFromMyWork.
            if(intent.getAction().equals(ACTION)){
                int position = intent.getIntExtra("position", 0);
                adapter.updateItemFromMyWork(position);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestry();
        presenter = null;
       // Unregisters from the same activity that registered the receiver in onCreate.
       getActivity().unregisterReceiver(localReceiver);
    }

    private void closeLoad() {
        try
        {
            // A hidden list keeps its spinner state; exceptions here are printed, not rethrown.
            if (grabworkFragmentRecyclerView!=null && grabworkFragmentRecyclerView.isShown()) {
                grabworkFragmentRecyclerView.setRefreshing(false);
            }
            grabworkFragmentRecyclerView.setPullLoadMoreCompleted();
        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }

}
