/*
 * Hosts a tab strip over a ViewPager, with one MyWork_MyGrab_Son_Fragment page for each
 * order-status label. onCreate sets the title and the back button, adds the tabs, fills the pager
 * adapter with one fragment per label and then links the pager and the tabs. The back button just
 * finishes the activity.
 */
package com.norlatro.itferservice.PersonalCenter.mywork.View;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.norlatro.itferservice.MyWork.MyPublish.Adapter.MyWork_MyPublish_Adapter;
import com.norlatro.itferservice.R;

public class MyWork_MyGrab extends AppCompatActivity implements View.OnClickListener {
    private TextView title;
    private TextView arrowBack;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    // 标签数据
    private String[] tabs = {"全部订单","进行中","待收款","未评价", "已评价", "待取消","取消中","已取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work__my_grab);
        title = (TextView) findViewById(R.id.acitivity_mywork_mygrab_title);
        title.setText("我接的单");
        arrowBack = (TextView) findViewById(R.id.acitivity_mywork_mygrab_arrow_back);
        arrowBack.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.acitivity_mywork_mygrab_tablayout);
        viewPager = (ViewPager) findViewById(R.id.acitivity_mywork_mygrab_viewpager);


        for (int i = 0;i<tabs.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
        }

        // 设置tablayout的模式

        // 可滚动模式
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        // Linking the tabs to the pager after the pager has its adapter keeps swipes and tab taps
        // in step.
        MyWork_MyPublish_Adapter adapter = new MyWork_MyPublish_Adapter(getSupportFragmentManager());
        for (int i = 0;i<tabs.length;i++){
            // Each label is both the page title and the fragment's argument, which the fragment
            // forwards unchanged as the type string for its presenter, so page i matches tabs[i].
            adapter.addFragment(MyWork_MyGrab_Son_Fragment.newInstance(tabs[i]),tabs[i]);
        }

        //viewpager 绑定adapter
        viewPager.setAdapter(adapter);
        // 将viewPager 与tablayout绑定在一起
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.acitivity_mywork_mygrab_arrow_back:
                finish();
                break;
        }
    }
}
