/*
 * Base for screens that send Volley requests. Each instance queues its requests under its own key
 * and cancels that key in onDestroy.
 */
package com.norlatro.itferservice.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.norlatro.itferservice.AppConfig;
import com.norlatro.itferservice.MyApplication;

/**
 * 带 IM 配置和网络请求队列的基类，界面销毁时取消它发出的请求。
 */
public class BaseActivity extends SetActionBarActivity {
    protected AppConfig mConfig;
    protected Context mContext;
    protected final String TAG = getClass().getSimpleName();
    /**
     * The identity hash in hex plus "@" gives each activity instance its own request tag.
     */
    private final String HASHCODE = Integer.toHexString(hashCode()) + "@";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mConfig = MyApplication.getInstance().getConfig();
        mContext = this;
        // The fields are set before super.onCreate so they are ready for anything that runs during
        // it.
        super.onCreate(savedInstanceState);
    }

    public void addDefaultRequest(Request<?> request) {
        MyApplication.getInstance().getFastVolley().addDefaultRequest(HASHCODE, request);
    }

    public void cancelAll(Object tag) {
        MyApplication.getInstance().getFastVolley().cancelAll(tag);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().getFastVolley().cancelAll(HASHCODE);
        super.onDestroy();
    }
}
