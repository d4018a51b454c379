/*
 * Hosts a tabbed, swipeable screen of order lists, with its title taken from the launching
 * intent's title extra. Each of the nine status labels becomes both a tab and a list fragment
 * built with that label as its type. The back arrow closes the screen, and the other button opens
 * the publish screen.
 */
package com.norlatro.itferservice.MyWork.MyPublish.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.norlatro.itferservice.MyWork.MyPublish.Adapter.MyWork_MyPublish_Adapter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Release.View.FaBu_Activity;

public class MyWork_MyPublish extends AppCompatActivity implements View.OnClickListener{
    private TextView arrowBack;
    private TextView title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Each label is handed to a fragment as its request type. The presenter sends 全部订单 to the
     * unfiltered endpoint and maps every other label to a status code.
     */
    private String tabs[] = {"全部订单","待抢中","进行中","待付款","未评价", "已评价","待取消","取消中","已取消"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_mypublish);
        //title
        title = (TextView) findViewById(R.id.mypublish_title);
        String title_name = getIntent().getStringExtra("title");
        title.setText(title_name);
        //标题栏返回按钮
        arrowBack = (TextView) findViewById(R.id.mywork_mypublish_arrow_back);
        arrowBack.setOnClickListener(this);
        findViewById(R.id.mywork_mypublish_fabu).setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.mypublish_tablayout);
        viewPager = (ViewPager) findViewById(R.id.mypublish_viewpager);
        for (int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        MyWork_MyPublish_Adapter adapter = new MyWork_MyPublish_Adapter(getSupportFragmentManager());
        for (int i = 0; i < tabs.length; i++) {
            adapter.addFragment(MyWork_MyPublish_Fragment.newInstance(tabs[i]), tabs[i]);
        }
        viewPager.setAdapter(adapter);
        // This rebuilds the tab strip from the pager adapter's pages, which replaces the tabs
        // added earlier and keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mywork_mypublish_arrow_back:
                finish();
                break;
            case R.id.mywork_mypublish_fabu:
                startActivity(new Intent(this, FaBu_Activity.class));
                break;
        }
    }
}
