/*
 * Shows a chat partner's details and their repair orders. The student bean from the intent fills a
 * header, and then the presenter is asked for orders by the IM account id and answers through the
 * view-interface callbacks. Those callbacks replace or append the adapter's rows, reveal the empty
 * view, toggle the shared progress dialog or show a toast. The presenter is created in onCreate
 * and released in onDestroy.
 */
package com.norlatro.itferservice.contact.HistoryOrder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.History_Receive_Adapter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.PersonalDetailsBean;
import com.norlatro.itferservice.helper.DialogHelper;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.ToastUtil;

import java.util.List;

/**
 * 聊天对象（学生）的信息和维修记录（extra "student"、"userId" 为其 IM 账号），点一行看订单详情。
 */
public class HistoryOrder_Activity extends BaseActivity implements HistoryOrder_ViewInterface {
    private HistoryOrder_Presenter presenter;
    private History_Receive_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        setTitle("维修记录");
        // The header is optional: without a student extra, the text view keeps whatever the layout
        // gives it.
        PersonalDetailsBean student = (PersonalDetailsBean) getIntent().getSerializableExtra("student");
        if (student != null) {
            ((TextView) findViewById(R.id.history_student)).setText(student.getNAME() + "  " + student.getTEL() + "\n" + student.getADDRESS());
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new History_Receive_Adapter(this);
        list.setAdapter(adapter);
        presenter = new HistoryOrder_Presenter(this);
        // The progress dialog opens before the request is made, so it covers the whole load; it
        // closes only when showLoading(false) is called.
        showLoading(true);
        presenter.getOrderHistoryById(getIntent().getStringExtra("userId"));
    }

    @Override
    public void updateOrderListview(List<GrabWork_Item_Bean> list) {
        // Replaces all rows, while the add variant below appends to the rows already shown.
        adapter.setData(list);
    }

    @Override
    public void updateOrderAddListView(List<GrabWork_Item_Bean> list) {
        adapter.addData(list);
    }

    @Override
    public void setWhenNoData() {
        // Only reveals the empty view; the list and adapter are left as they are.
        findViewById(R.id.history_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            DialogHelper.showDefaulteMessageProgressDialog(this);
        } else {
            DialogHelper.dismissProgressDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.onDestry();
        super.onDestroy();
    }
}
