/*
 * Service centre hub. A tabbed pager shows consult lists for three categories, each page a
 * ServiceCenter_Fragment keyed by a category string. The publish, more and after-sale rows open
 * PersonalCenter_Options_ServiceCenter_Publish with their own key in the mparam extra, and that
 * screen loads the matching list. The ask button fetches the customer-service accounts through
 * Login_Model. It then opens a ChatActivity with the first account as the chat partner.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Adapter.List_Adapter;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetList;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Presenter.ServiceCenter_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.login.Bean.KeFu_Bean;
import com.norlatro.itferservice.login.Model.Login_Model;
import com.norlatro.itferservice.ui.message.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PersonalCenter_Options_ServiceCenter extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout publish, aftersale;
    private Button ask;
    private ImageView textView_bar_back;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView more;
    private ServiceCenter_Presenter serviceCenter_presenter;
    private List_Adapter list_adapter;
    private List<ServiceCenter_GetList> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_options_service_center);
        more = (TextView) findViewById(R.id.PersonalCenter_Options_ServiceCenter_more);
        more.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.PersonalCenter_Options_ServiceCenter_tablayout);
        viewPager = (ViewPager) findViewById(R.id.PersonalCenter_Options_ServiceCenter_viewPager);
        // These hand-added tabs are replaced: setupWithViewPager below rebuilds the tab strip from
        // the adapter's page titles.
        tabLayout.addTab(tabLayout.newTab().setText("热门"));
        tabLayout.addTab(tabLayout.newTab().setText("发单"));
        tabLayout.addTab(tabLayout.newTab().setText("抢单"));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Page order follows the addFragment calls. The keys remen, fadan and qiangdan become
        // server flags 3, 0 and 1 in ServiceCenter_Presenter.
        myPagerAdapter.addFragment(ServiceCenter_Fragment.newInstance("remen"), "热门");
        myPagerAdapter.addFragment(ServiceCenter_Fragment.newInstance("fadan"), "发单");
        myPagerAdapter.addFragment(ServiceCenter_Fragment.newInstance("qiangdan"), "抢单");
        viewPager.setAdapter(myPagerAdapter);
        // Must come after setAdapter, because the tabs are populated from the adapter set on the
        // pager.
        tabLayout.setupWithViewPager(viewPager);
        textView_bar_back = (ImageView) findViewById(R.id.PersonalCenter_Options_ServiceCenter_bar_back);
        textView_bar_back.setOnClickListener(this);
        publish = (LinearLayout) findViewById(R.id.PersonalCenter_Options_ServiceCenter_publish);
        publish.setOnClickListener(this);
        aftersale = (LinearLayout) findViewById(R.id.PersonalCenter_Options_ServiceCenter_aftersale);
        aftersale.setOnClickListener(this);
        ask = (Button) findViewById(R.id.PersonalCenter_Options_ServiceCenter_ask);
        ask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.PersonalCenter_Options_ServiceCenter_bar_back:
                finish();
                break;
            case R.id.PersonalCenter_Options_ServiceCenter_publish:
                intent = new Intent(this, PersonalCenter_Options_ServiceCenter_Publish.class);
                // The key dingdan maps to server flag 5. The more row below uses gengduo (4) and
                // after-sale uses shouhou (2).
                intent.putExtra("mparam", "dingdan");
                startActivity(intent);
                break;
            case R.id.PersonalCenter_Options_ServiceCenter_more:
                Intent intent_more = new Intent(this, PersonalCenter_Options_ServiceCenter_Publish.class);
                intent_more.putExtra("mparam", "gengduo");
                startActivity(intent_more);
                break;
            case R.id.PersonalCenter_Options_ServiceCenter_aftersale:
                intent = new Intent(this, PersonalCenter_Options_ServiceCenter_Publish.class);
                intent.putExtra("mparam", "shouhou");
                startActivity(intent);
                break;
            case R.id.PersonalCenter_Options_ServiceCenter_ask:
                // Starts a network lookup. The chat screen only opens once a usable account
                // arrives.
                askKefu();
                break;
        }
    }

    /** 咨询：与客服的 IM 账号单聊 */
    private void askKefu() {
        new Login_Model().getKefuData().subscribe(new Subscriber<MyHttpResult<List<KeFu_Bean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the lookup shows a generic network error message.
                Toast.makeText(PersonalCenter_Options_ServiceCenter.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(MyHttpResult<List<KeFu_Bean>> result) {
                // A nonzero status, a null result or an empty list all stop here. The toast shows
                // the server's message instead.
                if (result.getStatus() != 0 || result.getResult() == null || result.getResult().isEmpty()) {
                    Toast.makeText(PersonalCenter_Options_ServiceCenter.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first returned account is used. Any others are ignored.
                KeFu_Bean kefu = result.getResult().get(0);
                Friend friend = new Friend();
                // Reads the logged-in user from MyApplication, so a user must already be logged in
                // when ask is tapped.
                friend.setOwnerId(MyApplication.getInstance().mLoginUser.getUserId());
                // The chat partner's id is the service account's IM account, which routes the
                // conversation to that account.
                friend.setUserId(kefu.getIMACCOUNT());
                friend.setNickName(kefu.getREAl_NAME());
                startActivity(new Intent(PersonalCenter_Options_ServiceCenter.this, ChatActivity.class).putExtra("friend", friend));
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends to together, so
     * one position indexes both. All pages are added before setAdapter in onCreate, and getCount
     * reports the list size.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragment = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragment.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

}
