/*
 * Shows one status list of grabbed work items in a pull-to-refresh list, with the status chosen by
 * the "title" extra. onCreate binds the views and wires the adapter and listeners. Each onResume
 * clears that status's stored flags, creates a fresh presenter and requests data. The presenter
 * reports back through the view-interface methods, which replace or append rows and stop the
 * spinner. Refresh and load-more reuse the presenter from onResume, and tapping a row opens the
 * detail screen.
 */
package com.norlatro.itferservice.PersonalCenter.mywork.View;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.DataUtils.SharePreferecesUtils_MyWork;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyWork.MyPublish.Adapter.MyWork_MyPublish_RecyclerView_Adapter;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.WorkDetail.View.MyWork_MyPublish_ItemDetails;
import com.norlatro.itferservice.PersonalCenter.mywork.Adapter.MyWork_MyGrab_RecyclerView_Adapter;
import com.norlatro.itferservice.PersonalCenter.mywork.Presenter.MyWork_MyGrab_Son_Presenter;
import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class MyWork_MyGrab_Son extends AppCompatActivity implements MyWork_MyGrab_Son_ViewInterface, View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener, MyWork_MyPublish_RecyclerView_Adapter.OnRecyclerViewItemClickListener {
    private static final String TAG = "MyWork_MyGrab_Son  调试信息》》》》》》》》》";
    /**
     * Created once in initView and kept for the activity's life, so refreshes replace its contents
     * rather than the adapter itself.
     */
    private MyWork_MyGrab_RecyclerView_Adapter adapter;
    /**
     * Recreated on every onResume and null until the first one, which the refresh and load-more
     * callbacks depend on having run.
     */
    private MyWork_MyGrab_Son_Presenter presenter;
    // 从Intent传进来的类型标题，用以控制具体数据的
    private String type_title;
    // dialog
    private ProgressDialog progressDialog;
    //===================================注解=======================
    @Bind(R.id.mygrab_arrow_back)
    TextView textView_back;
    /**
     * Bound fields are package-visible so the generated MyWork_MyGrab_Son$$ViewBinder can assign
     * them.
     */
    @Bind(R.id.mygrab_recyclerview)
    PullLoadMoreRecyclerView recyclerView;
    @Bind(R.id.mygrab_title)
    TextView textView_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grab_son);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // A missing or empty extra shows a toast and finishes, and the rest of setup still runs. A
        // finish inside onCreate skips onResume, so no data is requested.
        type_title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(type_title)) {
            showToast("类型标题数据为空！");
            finish();
        }
        // recyclerview 初始化
        adapter = new MyWork_MyGrab_RecyclerView_Adapter(MyWork_MyGrab_Son.this);
        adapter.setOnItemClickListener(this);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);


        textView_title.setText(type_title);
        textView_back.setOnClickListener(this);
        recyclerView.setOnPullLoadMoreListener(this);
    }

    /**
     * 界面可见时加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearMessages(type_title);
        presenter = new MyWork_MyGrab_Son_Presenter(this);
        recyclerView.setRefreshing(true);
        // UP_LOADTYPE is the same mode onRefresh uses, so returning to the screen behaves like a
        // pull-down refresh, with the spinner already shown.
        presenter.getWorkDatasAndUpdate(type_title, MyWork_MyGrab_Son_Presenter.UP_LOADTYPE);

    }

    /**
     * 当回到需要查询的界面的时候，去掉对应的标志位
     * @param type_title
     */
    private void clearMessages(String type_title) {
        // Each recognised label sets its own preference keys to false. 已评价 and 取消中 clear two keys
        // each, while 待取消 and any other label clear nothing.
        if (type_title.equals("进行中")) {
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"yiqiangdan",false);
        } else if (type_title.equals("待收款")) {
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"daishoukuan",false);
        } else if (type_title.equals("未评价")) {
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"8",false);
        } else if (type_title.equals("已评价")){
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"qiangdangYipingjia",false);
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"10",false);
        } else if (type_title.equals("待取消")){
        } else if (type_title.equals("取消中")){
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"grab_quxiaozhong",false);
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"6_0",false);
        } else if (type_title.equals("已取消")){
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"6_1",false);
        }
    }

    /**
     * 界面销毁时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 标题为空时界面在onResume前就已结束，presenter未创建
        if (presenter != null) {
            presenter.onDestry();
        }
        ButterKnife.unbind(this);
    }

    /**
     * 消息吐司
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载圈的显示与否
     */
    @Override
    public void showLoadingDialog(boolean isShow) {
        // The dialog is built lazily on first use and then reused, so repeated show and hide calls
        // act on one instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * 关闭菊花刷新
     */
    @Override
    public void closeRefresh() {
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 刷新界面
     */
    @Override
    public void update2Data(List<MyWork_MyPublish_Work_Data> result) {
        // The spinner stops before the null check, so a null result still ends the refresh but
        // leaves the current rows in place.
        recyclerView.setPullLoadMoreCompleted();
        if (result != null) {
            adapter.setData(result);
        }
    }

    /**
     * 增加数据
     *
     * @param result
     */
    @Override
    public void updata2AddData(List<MyWork_MyPublish_Work_Data> result) {
        // Works like update2Data but appends to the existing rows instead of replacing them.
        recyclerView.setPullLoadMoreCompleted();
        if (result != null) {
            adapter.addData(result);
        }
    }

    /**
     * 点击事件监听事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mygrab_arrow_back:
                finish();
                break;
        }
    }

    /**
     * 切换刷新时的监听事件
     */
    @Override
    public void onRefresh() {
        // Pull-down refresh asks for UP_LOADTYPE and load-more asks for DOWN_LOADTYPE, both with
        // the same type_title.
        presenter.getWorkDatasAndUpdate(type_title, MyWork_MyGrab_Son_Presenter.UP_LOADTYPE);
    }

    /**
     * 加载更多时的监听事件
     */
    @Override
    public void onLoadMore() {
        presenter.getWorkDatasAndUpdate(type_title, MyWork_MyGrab_Son_Presenter.DOWN_LOADTYPE);
    }

    @Override
    public void onItemClick(View view, MyWork_MyPublish_Work_Data work) {
        // The detail screen receives worktype "grab" and the tapped item serialised under
        // "message". putSerializable compiles only because the item type is Serializable.
        Intent intent = new Intent(MyWork_MyGrab_Son.this, MyWork_MyPublish_ItemDetails.class);
        Bundle bundle = new Bundle();
        bundle.putString("worktype","grab");
        bundle.putSerializable("message",work);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
