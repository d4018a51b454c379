/*
 * Fragment version of the grabbed-work list, one instance per tab in MyWork_MyGrab, with the
 * status label passed in through its arguments. onCreate reads the label and builds the adapter,
 * onCreateView inflates and wires the refreshable list, and each onResume creates a presenter and
 * loads data. Presenter results return through the view-interface methods. Refresh and load-more
 * reuse that presenter, and a row tap opens the detail screen.
 */
package com.norlatro.itferservice.PersonalCenter.mywork.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norlatro.itferservice.MyWork.MyPublish.Adapter.MyWork_MyPublish_RecyclerView_Adapter;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.WorkDetail.View.MyWork_MyPublish_ItemDetails;
import com.norlatro.itferservice.PersonalCenter.mywork.Adapter.MyWork_MyGrab_RecyclerView_Adapter;
import com.norlatro.itferservice.PersonalCenter.mywork.Presenter.MyWork_MyGrab_Son_Presenter;
import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class MyWork_MyGrab_Son_Fragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, MyWork_MyGrab_Son_ViewInterface, MyWork_MyPublish_RecyclerView_Adapter.OnRecyclerViewItemClickListener {
    /**
     * Built in onCreate rather than onCreateView, so if the view is recreated while the fragment
     * survives, the new list reattaches the same adapter with its rows.
     */
    protected MyWork_MyGrab_RecyclerView_Adapter adapter;
    private static final String ARG_PARAM1 = "param1";
    /**
     * The status label, used as the type for every presenter request; it is null if no arguments
     * were set.
     */
    private String mParam1;
    protected MyWork_MyGrab_Son_Presenter presenter;
    protected PullLoadMoreRecyclerView recyclerView;

    public MyWork_MyGrab_Son_Fragment() {
    }

    /**
     * 对外的实例化方法
     *
     * @param param1
     * @return
     */
    public static MyWork_MyGrab_Son_Fragment newInstance(String param1) {
        MyWork_MyGrab_Son_Fragment fragment = new MyWork_MyGrab_Son_Fragment();
        Bundle args = new Bundle();
        // Keeping the label in the arguments Bundle rather than a field lets the framework restore
        // it when it recreates the fragment through the empty constructor.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        adapter = new MyWork_MyGrab_RecyclerView_Adapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_work__my_grab__son, container, false);
        // recyclerview
        recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.mywork_mygrab_public_recyclerview);
        recyclerView.setLinearLayout();
        // Pull-down triggers onRefresh and push-up triggers onLoadMore through the listener set
        // next.
        recyclerView.setPullRefreshEnable(true);
        recyclerView.setPushRefreshEnable(true);
        recyclerView.setOnPullLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * 刷新的数据抓取
     */
    @Override
    public void onRefresh() {
        // onRefresh and onLoadMore use the presenter made in onResume, so they depend on onResume
        // having run first.
        presenter.getWorkDatasAndUpdate(mParam1, MyWork_MyGrab_Son_Presenter.UP_LOADTYPE);
    }

    /**
     * 当fragment显示时，自动加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is made on every resume, and the spinner is turned on before the
        // UP_LOADTYPE request so loading shows at once.
        presenter = new MyWork_MyGrab_Son_Presenter(this);
        recyclerView.setRefreshing(true);// 打开菊花转圈提示用户正在加载数据
        presenter.getWorkDatasAndUpdate(mParam1, MyWork_MyGrab_Son_Presenter.UP_LOADTYPE);
    }

    /**
     * 退出时，解除资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page restored detached in the pager is never resumed and has no presenter.
        if (presenter != null) {
            presenter.onDestry();
        }
    }

    @Override
    public void onLoadMore() {
        presenter.getWorkDatasAndUpdate(mParam1, MyWork_MyGrab_Son_Presenter.DOWN_LOADTYPE);
    }

    /**
     * 关闭菊花转圈
     */
    @Override
    public void closeRefresh() {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void update2Data(List<MyWork_MyPublish_Work_Data> result) {
        // The spinner stops even when result is null, and only a non-null list replaces the rows.
        recyclerView.setPullLoadMoreCompleted();
        if (result != null){
            adapter.setData(result);
        }

    }

    @Override
    public void updata2AddData(List<MyWork_MyPublish_Work_Data> result) {
        // Appends to the current rows instead of replacing them; a null result only stops the
        // spinner.
        recyclerView.setPullLoadMoreCompleted();
        if (result != null){
            adapter.addData(result);
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 空实现，这里没有用
     * @param isShow
     */
    @Override
    public void showLoadingDialog(boolean isShow) {

    }


    /**************************************************************************************************************************************
     * 物品条目点击事件的监听, 用的是recyclerview
     * @param view
     * @param work
     */
    @Override
    public void onItemClick(View view, MyWork_MyPublish_Work_Data work) {
        // Same hand-off as MyWork_MyGrab_Son: worktype "grab" plus the tapped item under
        // "message".
        Intent intent = new Intent(getActivity(), MyWork_MyPublish_ItemDetails.class);
        Bundle bundle = new Bundle();
        bundle.putString("worktype","grab");
        bundle.putSerializable("message",work);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
