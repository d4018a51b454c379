/*
 * Shows the buildings of one region in a pull-to-refresh list and acts as the view for
 * BuildingDetailsPresenter. onCreate binds the views, then initView reads the region id from the
 * launching intent, creates the presenter, list and adapter, and makes the first request. A
 * pull-down refresh repeats the same request. Results arrive through setBuildingData and failures
 * through showToast, and both of these, like onLoadMore, end the refresh and load-more indicators.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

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

/**
 * 楼栋详细信息界面
 */
public class BuildingDetailsActivity extends BaseActivity implements
        PullLoadMoreRecyclerView.PullLoadMoreListener , BuildingDetailsInterface {
    @Bind(R.id.pull_load)
    PullLoadMoreRecyclerView pullBuilding;
    @Bind(R.id.tv_type_title)
    TextView tvTypeTitle;
    private BuildingDetailsAdapter buildingDetailsAdapter;
    private List<BUILDING_LIST> mDataList;
    private BuildingDetailsPresenter buildingDetailsPresenter;
    private String REGION_ID ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building);
        ButterKnife.bind(this);
        initView();


    }


    /**
     * Must run after ButterKnife.bind, because it uses pullBuilding and tvTypeTitle.
     */
    protected void initView() {
        tvTypeTitle.setText("楼栋信息");

        // This is null if the launcher set no region_id extra, and it is passed to the request as
        // is.
        REGION_ID = getIntent().getStringExtra("region_id");

        //初始化Present层
        buildingDetailsPresenter = new BuildingDetailsPresenter(this);
        // The adapter starts with this empty list, and setBuildingData later swaps in the
        // presenter's list.
        mDataList = new ArrayList<>();
        buildingDetailsAdapter = new BuildingDetailsAdapter(mDataList, this);

        pullBuilding.setLinearLayout();
        pullBuilding.setAdapter(buildingDetailsAdapter);
        pullBuilding.setPullRefreshEnable(true);
        pullBuilding.setPushRefreshEnable(true);
        pullBuilding.setOnPullLoadMoreListener(this);

        buildingDetailsPresenter.getBuilding(REGION_ID);

    }
    @OnClick(R.id.iv_building_back)
   void onClick(View v){
        switch (v.getId()){
            case R.id.iv_building_back :
                finish();
                break;
        }
    }
    @Override
    public void onRefresh() {

        buildingDetailsPresenter.getBuilding(REGION_ID);
    }
    @Override
    public void onLoadMore() {
        // Nothing is fetched here, so pushing up adds no rows and only ends the indicators.
        try {
            if (pullBuilding.isShown()) pullBuilding.setPullLoadMoreCompleted();
            pullBuilding.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showToast(String msg) {

        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        try {
            if (pullBuilding.isShown()) pullBuilding.setPullLoadMoreCompleted();
            pullBuilding.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog(boolean isShow) {

    }
    @Override
    public void setBuildingData(List<BUILDING_LIST> mData){
        // This replaces the reference rather than copying, so this field and the adapter share the
        // list the presenter delivered.
        this.mDataList = mData;
        buildingDetailsAdapter.updateList(mDataList);
        try {
            if (pullBuilding.isShown()) pullBuilding.setPullLoadMoreCompleted();
            pullBuilding.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
