/*
 * A GridView that measures to the full height of its content instead of a scrolling window.
 */
package com.norlatro.itferservice.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：按全部内容测量高度，所有格子都在界面上。
 */
public class ChannelGridView extends GridView {

    public ChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with the largest size a spec can hold (MAX_VALUE >> 2, because the top
        // two bits carry the mode) makes GridView measure every row, so the grid never scrolls
        // itself.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
