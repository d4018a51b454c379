/*
 * Lists open orders (status 0) in a pull-to-refresh list, filtered by building and repair type,
 * with a row of type tags above it. The filters live in public static fields. A tag click sets the
 * type filter directly, while an ACTION broadcast makes this fragment re-read the filters and
 * reload. The presenter calls back into the view methods: mode 1 reloads from the first page and
 * mode 2 loads more. The receiver and presenter are set up in onCreate and released in onDestroy.
 */
package com.norlatro.itferservice.GrabWork.Main.View;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatro.itferservice.GrabWork.Adapter.GrabWork_RecyclerView_Adapter;
import com.norlatro.itferservice.GrabWork.Adapter.GrabWork_TagsAdapter;
import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.GrabWork.Content.Presenter.Content_Fragment_Presenter;
import com.norlatro.itferservice.GrabWork.Content.View.Content_Fragment_ViewInterface;
import com.norlatro.itferservice.GrabWork.EditTab.EditTab_Activity;
import com.norlatro.itferservice.GrabWork.type.building.BuildingActivity;
import com.norlatro.itferservice.GrabWork.type.service_type.ServiceTypeActivity;
import com.norlatro.itferservice.GrabWork.type.service_type.ServiceTypeModel;
import com.norlatro.itferservice.GrabWork.type.service_type.TypeBean;
import com.norlatro.itferservice.MainActivity.Bean.ServiceItem;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.Utils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 抢单大厅：待接的工单，按区域楼栋和报修类型筛选，类型标签可编辑。
 */
public class GrabWork_Fragment extends Fragment implements Content_Fragment_ViewInterface,
        PullLoadMoreRecyclerView.PullLoadMoreListener, View.OnClickListener {
    /** 接单成功，带 "id" 订单号 */
    public static String UPDATE_ITEM = "UPDATE_ITEM";
    /** 筛选条件已改 */
    public static String ACTION = "UPDATE_GRABWORK_FILTER";
    /**
     * A building_id of 0 and a bxlx of 0 go with the labels 全部区域 and 全部类型. Because they are
     * static, the filters outlive any single fragment instance.
     */
    public static int building_id = 0;
    public static String BUILDING_NAME = "全部区域";
    public static int bxlx = 0;
    public static String SERVICETTYPE = "全部类型";
    private static final int REQUEST_EDIT_TAB = 1;
    /** 大厅只列待接单 */
    private int status = 0;

    private PullLoadMoreRecyclerView grabworkFragmentRecyclerView;
    private TextView tvBuilding;
    private TextView tvType;
    private GrabWork_RecyclerView_Adapter adapter;
    private GrabWork_TagsAdapter tagsAdapter;
    private Content_Fragment_Presenter presenter;
    /**
     * tags holds every loaded type; topTabs lists the names shown, in display order; bottomTabs is
     * passed to the edit screen and back. The edit result replaces both name lists.
     */
    private List<ServiceItem> tags = new ArrayList<>();
    private ArrayList<String> topTabs = new ArrayList<>();
    private ArrayList<String> bottomTabs = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ITEM);
        filter.addAction(ACTION);
        // Registered here and unregistered in onDestroy, so broadcasts still arrive while the
        // fragment is hidden or stopped.
        getActivity().registerReceiver(receiver, filter);
        adapter = new GrabWork_RecyclerView_Adapter(getActivity());
        presenter = new Content_Fragment_Presenter(this);
        tagsAdapter = new GrabWork_TagsAdapter(getActivity());
        tagsAdapter.setTagRecycerViewOnClickListenner(new GrabWork_TagsAdapter.TagRecycerViewOnClickListenner() {
            @Override
            public void setOnClickListenner(ServiceItem serviceItem) {
                // Updates the shared type filter and label and reloads. Unlike the ACTION path, it
                // shows no loading indicator and does not clear the tag checks.
                bxlx = serviceItem.getSERVICE_ITEM_ID();
                SERVICETTYPE = serviceItem.getSERVICE_ITEM_NAME();
                tvType.setText(SERVICETTYPE);
                onRefresh();
            }
        });
        // Called once per instance, which keeps repeated names out of tags and topTabs, since
        // loadTags only appends.
        loadTags();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_grab_work, container, false);
        tvBuilding = (TextView) contentView.findViewById(R.id.grabwork_building);
        tvType = (TextView) contentView.findViewById(R.id.grabwork_type);
        // Labels are read from the statics, so a recreated fragment shows the filter still in
        // force.
        tvBuilding.setText(BUILDING_NAME);
        tvType.setText(SERVICETTYPE);
        tvBuilding.setOnClickListener(this);
        tvType.setOnClickListener(this);
        contentView.findViewById(R.id.grabwork_edit_tab).setOnClickListener(this);
        RecyclerView tagsView = (RecyclerView) contentView.findViewById(R.id.grabwork_tags);
        tagsView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tagsView.setAdapter(tagsAdapter);
        grabworkFragmentRecyclerView = (PullLoadMoreRecyclerView) contentView.findViewById(R.id.grabwork_fragment_recyclerView);
        grabworkFragmentRecyclerView.setLinearLayout();
        grabworkFragmentRecyclerView.setAdapter(adapter);
        grabworkFragmentRecyclerView.setPullRefreshEnable(true);
        grabworkFragmentRecyclerView.setPushRefreshEnable(true);
        grabworkFragmentRecyclerView.setOnPullLoadMoreListener(this);
        // Shows the spinner, then loads page 1 with the current filters.
        showLoading(true);
        onRefresh();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 工作区域改了：楼栋筛选回到全部区域，重新加载
        if (Utils.modify) {
            building_id = 0;
            BUILDING_NAME = "全部区域";
            tvBuilding.setText(BUILDING_NAME);
            onRefresh();
            // Cleared after the reload so that the next resume does not reload again.
            Utils.modify = false;
        }
    }

    /** 报修类型做成标签，全部显示在上方 */
    private void loadTags() {
        new ServiceTypeModel().getRepairType().subscribe(new Subscriber<MyHttpResult<List<TypeBean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(MyHttpResult<List<TypeBean>> result) {
                // Only status 0 adds tags; errors are swallowed and other statuses leave the tag
                // row empty.
                if (result.getStatus() == 0) {
                    for (TypeBean typeBean : result.getResult()) {
                        ServiceItem item = new ServiceItem();
                        item.setSERVICE_ITEM_ID(typeBean.getTYPE());
                        item.setSERVICE_ITEM_NAME(typeBean.getNAME());
                        tags.add(item);
                        // Every loaded type starts in topTabs, so at first all tags are shown.
                        topTabs.add(typeBean.getNAME());
                    }
                    showTags();
                }
            }
        });
    }

    /**
     * Builds the visible tags in topTabs order by matching names. For example, topTabs [B, A] with
     * tags A and B shows B then A, and a name with no match is skipped. Two types that share a
     * name both appear.
     */
    private void showTags() {
        List<ServiceItem> shown = new ArrayList<>();
        for (String name : topTabs) {
            for (ServiceItem item : tags) {
                if (item.getSERVICE_ITEM_NAME().equals(name)) {
                    shown.add(item);
                }
            }
        }
        tagsAdapter.setData(shown);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grabwork_building:
                startActivity(new Intent(getActivity(), BuildingActivity.class));
                break;
            case R.id.grabwork_type:
                startActivity(new Intent(getActivity(), ServiceTypeActivity.class));
                break;
            case R.id.grabwork_edit_tab:
                Intent intent = new Intent(getActivity(), EditTab_Activity.class);
                intent.putStringArrayListExtra("toptabs", topTabs);
                intent.putStringArrayListExtra("bottomtabs", bottomTabs);
                // Both name lists go to the edit screen, and its answer comes back in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_EDIT_TAB);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the tags as they were.
        if (requestCode == REQUEST_EDIT_TAB && resultCode == Activity.RESULT_OK) {
            // The returned lists replace the fields; the types themselves are not reloaded, so
            // showTags still matches against the original tags.
            topTabs = data.getStringArrayListExtra("toptabs");
            bottomTabs = data.getStringArrayListExtra("bottomtabs");
            showTags();
        }
    }

    @Override
    public void onRefresh() {
        // Mode 1 reloads from the start using the current status, type, building and user;
        // onLoadMore passes 2 to fetch more with the same filters.
        presenter.getAndUpdateOrderDatas(status, bxlx, building_id, Utils.getInstance().userId, 1);
    }

    @Override
    public void onLoadMore() {
        presenter.getAndUpdateOrderDatas(status, bxlx, building_id, Utils.getInstance().userId, 2);
    }

    @Override
    public void showLoading(boolean isShow) {
        // Does nothing until onCreateView has set the list.
        if (grabworkFragmentRecyclerView != null) {
            grabworkFragmentRecyclerView.setRefreshing(isShow);
        }
    }

    @Override
    public void showToast(String str) {
        // Every presenter result, including a toast, ends the refresh or load-more indicator
        // first.
        closeLoad();
        Utils.showShortToast(getContext(), str);
    }

    @Override
    public void updateOrderListview(List<GrabWork_Item_Bean> list) {
        closeLoad();
        // A reload replaces the rows here; updateOrderAddListView appends rows for load-more, and
        // setWhenNoData empties the list.
        adapter.setData(list);
    }

    @Override
    public void updateOrderAddListView(List<GrabWork_Item_Bean> list) {
        closeLoad();
        adapter.addData(list);
    }

    @Override
    public void setWhenNoData() {
        closeLoad();
        adapter.clearData();
    }

    private void closeLoad() {
        if (grabworkFragmentRecyclerView != null) {
            grabworkFragmentRecyclerView.setPullLoadMoreCompleted();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UPDATE_ITEM.equals(intent.getAction())) {
                // 按订单号找行：发送方的 position 可能是别的列表里的
                String id = intent.getStringExtra("id");
                // Searches the adapter's current rows by order id and stops at the first match; an
                // id that is not in the list changes nothing.
                List<GrabWork_Item_Bean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getREQUIRMENT_ID().equals(id)) {
                        adapter.updateItem(i);
                        break;
                    }
                }
            } else {
                // Only two actions are registered, so this branch is ACTION. It copies the static
                // filters into the labels, clears the tag checks and reloads page 1.
                tvBuilding.setText(BUILDING_NAME);
                tvType.setText(SERVICETTYPE);
                tagsAdapter.setAllUnChecked();
                showLoading(true);
                onRefresh();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup and unregistering pair with the setup done in onCreate.
        presenter.onDestry();
        getActivity().unregisterReceiver(receiver);
    }
}
