/*
 * Builds rows of fixed-size square ImageViews from a list of URLs, loads each image through Glide,
 * and reports taps to one listener together with the image's index in the list. The listener field
 * is read at tap time, so it can be set before or after setList.
 */
package com.norlatro.itferservice.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlatro.itferservice.R;

import java.util.List;

/**
 * 多图片控件：每行三张的网格，点击某张图片回调其控件与位置
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds from scratch on each call. For 7 URLs the rows hold indexes 0–2, 3–5 and 6, and an
     * empty list leaves the view with no children.
     */
    public void setList(List<String> urls) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.multi_image_size);
        int gap = getResources().getDimensionPixelSize(R.dimen.multi_image_gap);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // Index 0 always passes this test, so row is set before the first addView below.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // Only right and bottom gaps are set, so the last image in each row and the last row
            // also carry a trailing gap.
            params.setMargins(0, 0, gap, gap);
            row.addView(imageView, params);
            // A final copy of i that the click listener captures, giving each image its own index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
                }
            });
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk; the
            // placeholder colour shows until the load ends.
            Glide.with(getContext()).load(urls.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.multi_image_placeholder).into(imageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
