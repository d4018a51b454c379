/*
 * Application singleton set up in onCreate. It initialises JPush and builds the AppConfig and
 * FastVolley that it shares through getters. Lifecycle callbacks track every created activity. A
 * LoginHelper logout broadcast finishes all tracked activities and opens LoginActivity in a
 * cleared task.
 */
package com.norlatro.itferservice;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.helper.LoginHelper;
import com.norlatro.itferservice.login.View.LoginActivity;
import com.norlatro.itferservice.util.PreferenceUtils;
import com.norlatro.itferservice.volley.FastVolley;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存登录用户、IM 配置和请求队列，并记录打开的界面以便退出登录。
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; before then getInstance returns null and getContext throws.
     */
    private static MyApplication instance;
    public User mLoginUser;
    public String mAccessToken;
    private AppConfig mConfig;
    private FastVolley mFastVolley;
    /**
     * Holds activities from creation until destruction, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
        mConfig = new AppConfig(this);
        mFastVolley = new FastVolley(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { activities.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        });
        // IM 退出登录（如换肤后）回到登录界面
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                exitAllActivityAndGoLogin();
            }
        }, new IntentFilter(LoginHelper.ACTION_LOGOUT));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public AppConfig getConfig() {
        return mConfig;
    }

    public FastVolley getFastVolley() {
        return mFastVolley;
    }

    /** 当前皮肤 0..4，由换肤界面保存 */
    public int getCurrentSkin() {
        // Reads Current_Skin from preferences on every call, with 0 as the default.
        return PreferenceUtils.getInt(this, "Current_Skin", 0);
    }

    /** 关闭所有界面并回到登录界面 */
    public void exitAllActivityAndGoLogin() {
        // Loops over a copy because the destroy callback removes activities from the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
        // empties the task so back cannot return to a closed screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
