/*
 * Shows the system notices list on a screen that reuses another layout and overwrites its title
 * text. onCreate wires the back arrow, sets the pull list to a plain vertical list, starts the
 * presenter's notice request and then attaches an empty adapter. The presenter later calls back
 * into showSysNoticeData, which hands the loaded beans to that adapter. onDestroy passes teardown
 * on to the presenter and then drops the only reference this activity keeps to it.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.View;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Adapter.PersonalCenter_SysNotice_RecyclerView_Adapter;
import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model.PersonalCenter_SysNotice_Bean;
import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Presenter.PersonalCenter_SysNotice_Presenter;
import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class PersonalCenter_SysNotice extends AppCompatActivity implements PersonalCenter_SysNotice_ViewInterface {
    private PullLoadMoreRecyclerView recyclerView;
    private TextView title;
    private ImageView arrowBack;
    private PersonalCenter_SysNotice_Presenter presenter;
    private PersonalCenter_SysNotice_RecyclerView_Adapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_mysquare);

        title = (TextView) findViewById(R.id.mysquare_title);
        title.setText("系统通知");
        arrowBack = (ImageView) findViewById(R.id.mywork_mysquare_arrow_back);
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.mywork_mysquare_recyclerview);
        // A linear layout is chosen so notices stack vertically as single rows.
        recyclerView.setLinearLayout();
        // Pull-to-refresh and push-to-load are both turned off, so the list is filled by the
        // single request made below and never pages or reloads.
        recyclerView.setPullRefreshEnable(false);
        recyclerView.setPushRefreshEnable(false);

        presenter = new PersonalCenter_SysNotice_Presenter(this);
        presenter.getSysNotice();
        adapter = new PersonalCenter_SysNotice_RecyclerView_Adapter(this);
        recyclerView.setAdapter(adapter);
    }

    //加载数据完毕，开始显示
    @Override
    public void showSysNoticeData(List<PersonalCenter_SysNotice_Bean> data) {
        // Called by the presenter once notices have loaded; the adapter receives the whole list in
        // one call.
        adapter.setData(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown goes to the presenter before the field is cleared, because after it is nulled
        // nothing here can reach the presenter.
        presenter.onDestroy();
        presenter = null;
    }
}
