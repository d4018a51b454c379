/*
 * Shows the current user's orders in a pull-to-refresh list, asking Content_Fragment_Presenter
 * with first argument 2 in every request. onCreate builds the adapter and presenter and asks for
 * page 1 before onCreateView runs, so the adapter already exists when it is attached to the list.
 * The presenter answers through the view callbacks: updateOrderListview replaces the rows,
 * updateOrderAddListView appends them and setWhenNoData empties them, each first stopping the
 * spinners through closeLoad. Pull-down sends last argument 1 and load-more sends 2, and onResume
 * reloads when the shared Utils.modify_finish flag is set.
 */
package com.norlatro.itferservice.MyWork.Main.receive_order_fragment;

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

public class OverFragment extends Fragment implements Content_Fragment_ViewInterface, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "OverFragment";
    @Bind(R.id.pull_load_receive_order)
    PullLoadMoreRecyclerView grabworkFragmentRecyclerView;

    private All_Receive_Adapter adapter;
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
        adapter = new All_Receive_Adapter(getActivity());
        presenter = new Content_Fragment_Presenter(this);
        // Fetching here rather than in onCreateView starts the request once per fragment instance,
        // not each time the view is rebuilt.
        presenter.getReceiveUpdateOrderDatas(2, bxlx, building_id, Utils.getInstance().userId, 1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Utils.modify_finish is shared static state; clearing it after the reload makes one
        // change cause one reload, and the list scrolls back to the top.
        if (Utils.modify_finish) {
            presenter.getReceiveUpdateOrderDatas(2, bxlx, building_id, Utils.getInstance().userId, 1);
            smoothToTop();
            Utils.modify_finish = false;
        }
    }
    @Override
    public void showLoading(boolean isShow) {
        // The bound view may not exist yet or may be gone; the spinner only changes when its state
        // differs from the requested one, so repeated calls change nothing.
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
        // An empty result clears the rows; any other result replaces them, so a refresh returning
        // 3 items shows exactly those 3.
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
        presenter.getReceiveUpdateOrderDatas(2, bxlx, building_id, Utils.getInstance().userId, 1);
    }

    @Override
    public void onLoadMore() {
        presenter.getReceiveUpdateOrderDatas(2, bxlx, building_id, Utils.getInstance().userId, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestry();
        presenter = null;
    }

    private void closeLoad() {
        try
        {
            // isShown is false while the view or an ancestor is hidden, and then the refresh
            // spinner is left as is; any exception from these calls is printed and not rethrown.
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
