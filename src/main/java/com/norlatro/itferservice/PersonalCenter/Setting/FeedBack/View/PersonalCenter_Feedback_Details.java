/*
 * Screen that shows the list of feedback entries under a title taken from the intent's "title"
 * extra. A Feedback_Details_Presenter loads the list when the screen is created and again on each
 * pull-down. showFeedbackDetails then fills the adapter and stops the refresh spinner. onDestroy
 * cancels pending loads through the presenter.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Adapter.PersonalCenter_Feedback_Details_Adapter;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.Feedback_Details_Bean;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Presenter.Feedback_Details_Presenter;
import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 意见反馈信息展示Activity
 */

public class PersonalCenter_Feedback_Details extends AppCompatActivity implements Feedback_Details_ViewInterface, View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {
    private ImageView arrowBack;
    private Feedback_Details_Presenter presenter;
    private PersonalCenter_Feedback_Details_Adapter adapter;                   //recyclerView适配器
    private PullLoadMoreRecyclerView recyclerView;                             //自定义recyclerview
    private static final String TAG = "PersonalCenter_Feedback测试》》";
    private TextView title;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the mywork_mysquare layout, so the view ids below come from that layout.
        setContentView(R.layout.mywork_mysquare);
        title = (TextView) findViewById(R.id.mysquare_title);
        // If the extra is missing, getStringExtra returns null and the title shows empty.
        title.setText(getIntent().getStringExtra("title"));
        arrowBack = (ImageView) findViewById(R.id.mywork_mysquare_arrow_back);
        arrowBack.setOnClickListener(this);
        presenter = new Feedback_Details_Presenter(this);
        presenter.getFeedbackDetails();

        //Recyclerview相关初始化操作
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.mywork_mysquare_recyclerview);
        recyclerView.setLinearLayout();
        recyclerView.setPullRefreshEnable(true);
        recyclerView.setPushRefreshEnable(false);
        // Starts the spinner for the first load, and showFeedbackDetails stops it.
        recyclerView.setRefreshing(true);
        recyclerView.setOnPullLoadMoreListener(this);

        adapter = new PersonalCenter_Feedback_Details_Adapter(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showFeedbackDetails(List<Feedback_Details_Bean> msg) {
        // The presenter turns a failed status or a null result into an empty list, so this method
        // always gets a list.
        adapter.setData(msg);
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showToast(String msg) {
        // Unlike on the feedback screen, a toast here does not trigger a reload.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mywork_mysquare_arrow_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Each pull-down fetches the whole list again rather than a single page.
        presenter.getFeedbackDetails();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending load so no result reaches this finished screen.
        presenter.onDestroy();
    }
}
