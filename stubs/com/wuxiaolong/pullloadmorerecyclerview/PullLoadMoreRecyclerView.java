/*
 * Stand-in for the PullLoadMoreRecyclerView library (com.wuxiaolong.pullloadmorerecyclerview),
 * which Maven Central does not serve at the API the app calls: a RecyclerView inside a
 * SwipeRefreshLayout. Pulling down calls onRefresh; scrolling to the last row calls onLoadMore.
 * Only the members the app calls.
 */
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    private boolean pushRefreshEnable = true;
    private boolean refresh;
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipe.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (dy > 0 && pushRefreshEnable && !loadingMore && !refresh && listener != null && manager != null
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    // Reaching the last row here only sets the loading flag and calls the
                    // listener; the library also shows its footer loading view at this point,
                    // which this stub does not have.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        swipe.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setRefreshing(boolean refreshing) {
        refresh = refreshing;
        swipe.setRefreshing(refreshing);
    }

    public boolean isRefresh() {
        return refresh;
    }

    /** Ends a refresh or a load-more. */
    public void setPullLoadMoreCompleted() {
        refresh = false;
        loadingMore = false;
        swipe.setRefreshing(false);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
