/*
 * Hosts the bottom tab bar and swaps fragments in main_content. It hides the current fragment and
 * shows or adds the chosen one, so each tab keeps its state. The work tab's fragment is created
 * here, and the others come from FragmentFactory, which is reset first. The presenter starts the
 * IM login in onCreate and listens for conversations only while the activity is resumed. A
 * FINISH_MAIN broadcast closes the activity.
 */
package com.norlatro.itferservice.MainActivity.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.norlatro.itferservice.MainActivity.Presenter.MainActivity_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.fragment.FragmentFactory;

/**
 * 主界面：底部五个标签切换碎片，中间的“工作”标签由本界面自己提供。
 */
public class MainActivity extends AppCompatActivity implements MainActivity_ViewInterface,
        RadioGroup.OnCheckedChangeListener {

    private MainActivity_Presenter presenter;
    /**
     * The fragment now on screen, compared by identity so that reselecting the same tab does
     * nothing.
     */
    private Fragment currentFragment;
    private Fragment workFragment;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 新的主界面用新的标签碎片
        FragmentFactory.reset();
        presenter = new MainActivity_Presenter(this);
        presenter.doIMLogin();
        presenter.dealBarLeftData();
        registerReceiver(finishReceiver, new IntentFilter("FINISH_MAIN"));
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is set first, so this check runs onCheckedChanged and shows the work tab at
        // startup.
        tabs.check(R.id.rb_tab_3);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = getTabFragment(checkedId);
        // A null fragment for an unknown id leaves the current fragment on screen.
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment added earlier is only shown again, because adding the same fragment twice
        // makes the FragmentManager throw.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        transaction.commit();
        currentFragment = fragment;
    }

    /** 各标签的碎片 */
    private Fragment getTabFragment(int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab_3:
                if (workFragment == null) {
                    workFragment = new WorkFragment();
                }
                return workFragment;
            default:
                return FragmentFactory.getFragment(checkedId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumeConversationListen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.removeConversationListen();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        unregisterReceiver(finishReceiver);
        presenter.onDestry();
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
