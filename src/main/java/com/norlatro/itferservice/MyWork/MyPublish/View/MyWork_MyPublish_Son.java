/*
 * Shows a single status-filtered list of the user's published orders as its own screen. The status
 * label comes from the launching intent's title extra and serves as both the heading and the
 * request type. On each resume the screen may close itself on a stored flag, then clears the
 * unread markers stored for that status. It then builds a fresh presenter and reloads the first
 * page, and pull and push gestures refresh or append through that presenter. It implements the
 * same view callbacks as the pager fragment and opens the same detail screen on item taps.
 */
package com.norlatro.itferservice.MyWork.MyPublish.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.DataUtils.SharePreferecesUtils_MyWork;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyWork.MyPublish.Adapter.MyWork_MyPublish_RecyclerView_Adapter;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.MyPublish.Presenter.MyWork_MyPublish_Presenter;
import com.norlatro.itferservice.MyWork.WorkDetail.View.MyWork_MyPublish_ItemDetails;
import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class MyWork_MyPublish_Son extends AppCompatActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener, MyWork_MyPublish_Son_ViewInterface {
    private TextView title;
    private String type_title;
    private ImageView arrowBack;
    private PullLoadMoreRecyclerView recyclerView;
    private MyWork_MyPublish_RecyclerView_Adapter adapter;

    public static final String SERKEY = "message";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_mysquare);
        initData();
        initView();
    }

    /**
     * Without a title there is no request type to send, so the screen closes.
     */
    private void initData() {
        type_title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(type_title)) {
            showToast("类型标题数据为空！");
            finish();
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.mysquare_title);
        title.setText(type_title);

        arrowBack = (ImageView) findViewById(R.id.mywork_mysquare_arrow_back);
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                finish();
            }
        });

        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.mywork_mysquare_recyclerview);
        recyclerView.setLinearLayout();
        // The adapter holds the list items. Pull-down and push-up are both enabled and reported to
        // this activity's onRefresh and onLoadMore.
        adapter = new MyWork_MyPublish_RecyclerView_Adapter(this);
        recyclerView.setPullRefreshEnable(true);
        recyclerView.setPushRefreshEnable(true);
        recyclerView.setOnPullLoadMoreListener(this);

        recyclerView.setAdapter(adapter);
        //adapter
        adapter.setOnItemClickListener(new MyWork_MyPublish_RecyclerView_Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MyWork_MyPublish_Work_Data work) {
                Intent intent = new Intent(MyWork_MyPublish_Son.this, MyWork_MyPublish_ItemDetails.class);
                Bundle bundle = new Bundle();
                // Passes the same publish marker and serialized item as the pager fragment does.
                bundle.putString(WORKTYPE, "publish");
                bundle.putSerializable(SERKEY, work);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private static final String WORKTYPE ="worktype" ;

    @Override
    protected void onResume() {
        super.onResume();
        //标记要求关闭时，重置标记并关闭当前界面
        if ((boolean) SharePreferecesUtils_MyWork.getParam(MyApplication.getContext(), "detaile_finish", false)) {
            // The flag is reset before finishing, so the next visit to this screen is not closed
            // again.
            SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(), "detaile_finish", false);
            finish();
        }
        //请求数据
        clearMessages(type_title);
        // Each resume creates a new presenter with page at 0 and refreshes from the first page. The
        // previous one's requests are cancelled first.
        if (publish_presenter != null) {
            publish_presenter.onDestry();
        }
        publish_presenter = new MyWork_MyPublish_Presenter(this);
        recyclerView.setRefreshing(true);
        // The title doubles as the request type here. For example, 待付款 is mapped to its status
        // code, while 全部订单 goes to the unfiltered endpoint.
        publish_presenter.getWorkDatasAndUpdate(type_title, MyWork_MyPublish_Presenter.UP_LOADTYPE);
    }

    /**
     * 清除该类型的消息提示标记
     */
    private void clearMessages(String type) {
        // Each status label resets its own stored marker keys to false. 全部订单 and any other label
        // match no case and clear nothing.
        switch (type) {
            case "待抢中":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"fawandanDaiQaing",false);
                break;
            case "进行中":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"2",false);
                break;
            case "待付款":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"7",false);
                break;
            case "未评价":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"wofadanweipingjia",false);
                break;
            case "已评价":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"fadanYipingjia",false);
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"9",false);
                break;
            case "待取消":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"4",false);
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"5_0",false);
                break;
            case "取消中":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"5_0",false);
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"fadan_quxiaozhong",false);
                break;
            case "已取消":
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"5_1",false);
                SharePreferecesUtils_MyWork.setParam(MyApplication.getContext(),"fadan_yiquxiao",false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh asks for the first page. Load-more asks for the next one.
        publish_presenter.getWorkDatasAndUpdate(type_title, MyWork_MyPublish_Presenter.UP_LOADTYPE);
    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for its next page. An empty or failed page gives the page index back,
        // so a later push asks for that page again.
        publish_presenter.getWorkDatasAndUpdate(type_title, MyWork_MyPublish_Presenter.DOWN_LOADTYPE);
    }

    private MyWork_MyPublish_Presenter publish_presenter;

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // Only changes the refresh indicator when it is not already in the requested state.
        if (show) {
            if (recyclerView.isRefresh()) return;
            recyclerView.setRefreshing(true);
        } else {
            if (recyclerView.isRefresh()) {
                recyclerView.setRefreshing(false);
            }
        }
    }

    @Override
    public void update2Data(List<MyWork_MyPublish_Work_Data> publish_work_datas) {
        // Each result callback stops the pull and load indicators first, and a null list keeps the
        // current items.
        recyclerView.setPullLoadMoreCompleted();
        if (publish_work_datas != null) {
            adapter.setData(publish_work_datas);
        }
    }

    @Override
    public void updata2AddData(List<MyWork_MyPublish_Work_Data> publish_work_datas) {
        recyclerView.setPullLoadMoreCompleted();
        if (publish_work_datas != null) {
            // Adds the page after the items already shown.
            adapter.addData(publish_work_datas);
        }
    }

    @Override
    public void closeRefresh() {
        // The presenter calls this on request errors and on an empty load-more page.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 标题为空时界面在 onResume 之前就已关闭，此时尚无 presenter
        if (publish_presenter != null) {
            publish_presenter.onDestry();
        }
    }

}
