/*
 * Text view that shows the loading or failed state of a data area and hides itself on success. In
 * the failed state a tap calls the registered LoadingEvent, so the caller can retry.
 */
package com.norlatro.itferservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 加载状态：加载中、失败（点一下重新加载）；成功时隐藏
 */
public class DataLoadView extends TextView implements View.OnClickListener {

    public interface LoadingEvent {
        void load();
    }

    private LoadingEvent mLoadingEvent;

    public DataLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting the click listener also makes the view clickable. showLoading then turns this
        // off and showFailed turns it back on, so taps only retry after a failure.
        setOnClickListener(this);
    }

    public void setLoadingEvent(LoadingEvent loadingEvent) {
        mLoadingEvent = loadingEvent;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        setText("加载中...");
        setClickable(false);
    }

    public void showSuccess() {
        setVisibility(GONE);
    }

    public void showFailed() {
        setVisibility(VISIBLE);
        setText("加载失败，点击重试");
        setClickable(true);
    }

    @Override
    public void onClick(View v) {
        if (mLoadingEvent != null) {
            // Without a registered LoadingEvent a tap does nothing.
            mLoadingEvent.load();
        }
    }
}
