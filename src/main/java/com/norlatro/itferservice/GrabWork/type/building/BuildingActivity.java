/*
 * Shows the regions available for the region id stored in shared preferences. onCreate sets the
 * layout, binds the views, then runs initView. initView wires the list, adapter and presenter and
 * requests the data. The presenter answers through setBuildingData on success or showToast on
 * failure, and both close the refresh indicators. Pull-to-refresh repeats the same request.
 * Load-more fetches nothing, because the whole list arrives in one response.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.ActivityCollector;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BuildingActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener, BuildingRegionInterface {
    @Bind(R.id.pull_load)
    PullLoadMoreRecyclerView pullBuilding;
    @Bind(R.id.tv_type_title)
    TextView tvTypeTitle;

    private BuildingRegionAdapter buildingRegionAdapter;

    private BuildingRgionPresenter buildingRgionPresenter;
    private List<BuldingResultBean> mDataList;

    /**
     * Must run after ButterKnife.bind, because it uses pullBuilding and tvTypeTitle right away.
     */
    protected void initView() {
        ActivityCollector.addActivity(this);
        tvTypeTitle.setText("区域信息");
        buildingRgionPresenter = new BuildingRgionPresenter(this);
        // This empty list is only the adapter's starting data. setBuildingData later replaces it
        // with the server's list.
        mDataList = new ArrayList<>();
        buildingRegionAdapter = new BuildingRegionAdapter(mDataList, BuildingActivity.this);

        pullBuilding.setLinearLayout();
        pullBuilding.setAdapter(buildingRegionAdapter);
        pullBuilding.setPullRefreshEnable(true);
        pullBuilding.setPushRefreshEnable(true);
        pullBuilding.setOnPullLoadMoreListener(BuildingActivity.this);
        // Falls back to region 1 when no "region" preference exists. The (int) cast requires the
        // stored value to be an Integer.
        int region = (int) SharedPreferencesUtils.
                getParam(MyApplication.getContext(), "region", 1);
        // The region goes to the presenter as a string, e.g. 3 becomes "3".
        buildingRgionPresenter.getBuilding(region+"");
    }
    @OnClick({  R.id.iv_building_back})
    void onClick(View v){
        // Only the back view is routed here by the binder, so other ids are ignored.
        if(v.getId()==R.id.iv_building_back){
            finish();
        }

    }

    @Override
    public void onRefresh() {
        int region = (int) SharedPreferencesUtils.
                getParam(MyApplication.getContext(), "region", 1);
        buildingRgionPresenter.getBuilding(region+"");
    }

    @Override
    public void onLoadMore() {
        // Paging is not supported: a load-more gesture just closes both indicators. Any exception
        // from the widget is printed and swallowed.
        try {
            if (pullBuilding.isShown()) {
                pullBuilding.setPullLoadMoreCompleted();
            }
            pullBuilding.setRefreshing(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The presenter's error path calls only this method, so it must also stop the load-more and
     * refresh indicators.
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
        try {
            if (pullBuilding.isShown()) {
                pullBuilding.setPullLoadMoreCompleted();
            }
            pullBuilding.setRefreshing(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No loading dialog is shown for this screen.
     */
    @Override
    public void showLoadingDialog(boolean isShow) {

    }

    @Override
    public void setBuildingData(List<BuldingResultBean> buildingList) {
        // Builds a TYPE 0 entry with region id 0 named "全部区域". The adapter treats TYPE 0 rows as
        // "select all regions".
        BuldingResultBean buldingResultBean=new BuldingResultBean();
        buldingResultBean.setTYPE(0);
        buldingResultBean.setREGION_NAME("全部区域");
        buldingResultBean.setREGION_ID(0);
        // Inserted at index 0 so the all-regions entry is always first. This mutates the list
        // handed over by the presenter.
        buildingList.add(0,buldingResultBean);
        // The field is replaced, not refilled, and the adapter receives this same new list
        // reference.
        mDataList=buildingList;
        buildingRegionAdapter.updateList(mDataList);
        try {
            if (pullBuilding.isShown()) {
                pullBuilding.setPullLoadMoreCompleted();
            }
            pullBuilding.setRefreshing(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before bind looks up ids, and bind must
        // finish before initView uses the fields.
        setContentView(R.layout.activity_building);
        ButterKnife.bind(this);
        initView();
    }
}
