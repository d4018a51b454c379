package com.norlatro.itferservice.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 碎片基类：子类给出布局并在 onCreateView 里取视图（此碎片第一次建视图时 isCreate 为 true），点击交给 onClick。
 */
public abstract class EasyFragment extends Fragment implements View.OnClickListener {
    private View mRootView;
    private boolean mCreated;

    protected abstract int inflateLayoutId();

    protected abstract void onCreateView(Bundle savedInstanceState, boolean isCreate);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(inflateLayoutId(), container, false);
        boolean isCreate = !mCreated;
        mCreated = true;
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
