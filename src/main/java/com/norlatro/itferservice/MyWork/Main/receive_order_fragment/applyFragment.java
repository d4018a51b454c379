/*
 * Shows a pull-to-refresh, load-more list of orders. The orders come from
 * Content_Fragment_Presenter, called with fixed filter values, and this fragment is the view that
 * presenter reports back to. onCreateView binds the list, builds the adapter and presenter, and
 * requests the first page. The presenter answers through updateOrderListview,
 * updateOrderAddListView, setWhenNoData, showLoading or showToast, and every one of these except
 * showLoading stops the refresh and load-more indicators. A static flag in Utils triggers a reload
 * and a scroll to the top when the fragment resumes.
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

/**
 * 已申请的订单
 */
public class applyFragment extends Fragment implements Content_Fragment_ViewInterface, PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * These filter arguments go unchanged into every request, and nothing in this class changes
     * them.
     */
    private int status = 5;
    private int bxlx = 0;
    private int building_id = 0;

    @Bind(R.id.pull_load_receive_order)
    PullLoadMoreRecyclerView applyRecyclerView;

    private Receive_Adapter adapter;
    private Content_Fragment_Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_receive, container, false);
        // Binding must come before any use of applyRecyclerView below, because the field is null
        // until then.
        ButterKnife.bind(this, view);
        adapter = new Receive_Adapter(getActivity());
        presenter = new Content_Fragment_Presenter(this);
        // The last argument is 1 here, in onResume and in onRefresh, and 2 only in onLoadMore.
        presenter.getReceiveUpdateOrderDatas(status, bxlx, building_id, Utils.getInstance().userId, 1);
        applyRecyclerView.setLinearLayout();
        applyRecyclerView.setAdapter(adapter);
        applyRecyclerView.setPullRefreshEnable(true);
        applyRecyclerView.setPushRefreshEnable(true);
        applyRecyclerView.setOnPullLoadMoreListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing in this class sets Utils.modify_apply to true. It is cleared after the reload,
        // so the next resume makes no request unless the flag is set again. If the flag is already
        // set on the first resume, a second request follows the one made in onCreateView.
        if (Utils.modify_apply){
            presenter.getReceiveUpdateOrderDatas(status, bxlx, building_id, Utils.getInstance().userId, 1);
            smoothToTop();
            Utils.modify_apply=false;
        }
    }

    public void smoothToTop() {
        if (applyRecyclerView != null) {
            applyRecyclerView.scrollToTop();
        }
    }

    @Override
    public void updateOrderListview(List<GrabWork_Item_Bean> beanList) {
        closeLoad();
        adapter.setData(beanList);
    }

    @Override
    public void updateOrderAddListView(List<GrabWork_Item_Bean> addList) {
        closeLoad();
        adapter.addData(addList);
    }

    @Override
    public void setWhenNoData() {
        adapter.clearData();
        closeLoad();
    }

    @Override
    public void showLoading(boolean isSHOW) {
        if (applyRecyclerView != null) {
            // The indicator changes only when its state differs from the one asked for, so
            // repeated calls with the same value do nothing.
            if (isSHOW && !applyRecyclerView.isRefresh()) {
                applyRecyclerView.setRefreshing(true);
            } else if (!isSHOW && applyRecyclerView.isRefresh()) {
                applyRecyclerView.setRefreshing(false);
            }
        }
    }

    @Override
    public void showToast(String msg) {
        closeLoad();
        Utils.showShortToast(getContext(), msg);
    }

    @Override
    public void onRefresh() {
        //刷新
        presenter.getReceiveUpdateOrderDatas(status, bxlx, building_id, Utils.getInstance().userId, 1);
    }

    @Override
    public void onLoadMore() {
        //加载更多
        presenter.getReceiveUpdateOrderDatas(status, bxlx, building_id, Utils.getInstance().userId, 2);
    }

    private void closeLoad() {
        try {
            if (applyRecyclerView != null) {
                if (applyRecyclerView.isShown()) {
                    applyRecyclerView.setRefreshing(false);
                }
            }
            // This runs whether or not the view is shown. Any exception here is printed and
            // swallowed, so the adapter update that follows closeLoad still happens.
            applyRecyclerView.setPullLoadMoreCompleted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
