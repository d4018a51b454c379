/*
 * Shows a refreshable list of repair types and lets the user pick one. onCreate inflates the
 * layout, binds views and calls initView. initView creates the presenter and an adapter over an
 * empty list, then asks the presenter for the types. Results come back through setServiceType and
 * failures through showToast. Each of these two callbacks, and onLoadMore, stops the pull and load
 * indicators. A pull-down refresh fetches the whole list again, while load-more fetches nothing.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeActivity extends BaseActivity implements ServiceTypeInterface, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @Bind(R.id.pull_load)
    PullLoadMoreRecyclerView pullBuilding;
    @Bind(R.id.tv_type_title)
    TextView tvTypeTitle;
    private List<TypeBean> mDataList;
    private static ServiceTypeActivity sInstance = new
            ServiceTypeActivity();
    private ServiceTypePresenter serviceTypePresenter;
    private ServiceTypeAdapter serviceTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building);
        ButterKnife.bind(this);
        initView();
    }

    public static ServiceTypeActivity getInstance() {
        return sInstance;
    }

    protected void initView() {

        tvTypeTitle.setText("维修类型");

        serviceTypePresenter = new ServiceTypePresenter(this);

        mDataList = new ArrayList<TypeBean>();

        serviceTypeAdapter = new ServiceTypeAdapter(mDataList, this);

        pullBuilding.setLinearLayout();
        //将adapter设置到Recycler中去
        pullBuilding.setAdapter(serviceTypeAdapter);
        // Both the pull-down refresh and push-up load-more gestures are enabled, and this activity
        // receives their callbacks.
        pullBuilding.setPullRefreshEnable(true);
        pullBuilding.setPushRefreshEnable(true);
        pullBuilding.setOnPullLoadMoreListener(this);

        // First load, run once when the screen is built.
        serviceTypePresenter.getRepairType();
    }

    @OnClick(R.id.iv_building_back)
    void onClick(View view){

        if(view.getId()==R.id.iv_building_back){
            finish();
        }

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Stopping both indicators here ends any pending gesture after a failed request. An
        // exception thrown while doing so is printed and ignored.
        try {
            if (pullBuilding.isShown()) {
                pullBuilding.setPullLoadMoreCompleted();
            }
            pullBuilding.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog(boolean isShow) {

    }

    @Override
    public void setServiceType(List<TypeBean> mData) {

        // Prepends an entry with TYPE 0 ahead of the server's list, so three server types show as
        // four rows with this one first. The incoming list is changed in place, so it must be
        // non-null and modifiable.
        TypeBean typeBean=new TypeBean();
        typeBean.setTYPE(0);
        typeBean.setNAME("全部类型");
        mData.add(0,typeBean);

        // The activity and the adapter now both hold the server's list instead of the empty one
        // made in initView.
        mDataList = mData;
        serviceTypeAdapter.updateList(mDataList);

        try {
            if (pullBuilding.isShown()) {
                pullBuilding.setPullLoadMoreCompleted();
            }
            pullBuilding.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        serviceTypePresenter.getRepairType();
    }

    @Override
    public void onLoadMore() {
        // The whole list arrives in one request, so load-more only ends the gesture.
        try {
            if (pullBuilding.isShown()) {
                pullBuilding.setPullLoadMoreCompleted();
            }
            pullBuilding.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
