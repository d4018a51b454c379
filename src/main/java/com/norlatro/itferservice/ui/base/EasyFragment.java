/*
 * Inflates the subclass's layout once and keeps it. Later onCreateView calls reuse the same root
 * and pass isCreate false, so subclasses can set up their views only the first time. findViewById
 * and appendClick work on that root and route clicks to onClick.
 */
package com.norlatro.itferservice.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 碎片基类：子类给出布局，视图只在第一次创建时建一次（isCreate 为 true），点击交给 onClick。
 */
public abstract class EasyFragment extends Fragment implements View.OnClickListener {
    private View mRootView;

    protected abstract int inflateLayoutId();

    protected abstract void onCreateView(Bundle savedInstanceState, boolean isCreate);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isCreate = mRootView == null;
        // A reused root is detached from its old parent first, since a view can have only one
        // parent.
        if (isCreate) {
            mRootView = inflater.inflate(inflateLayoutId(), container, false);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        onCreateView(savedInstanceState, isCreate);
        return mRootView;
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void appendClick(View v) {
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
