/*
 * Group avatar that loads the first URL in the list with Glide and shows the default group picture
 * while loading and when the load fails.
 */
package com.norlatro.itferservice.view.circularImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.R;

import java.util.List;

/**
 * 群组头像：显示群成员的头像（取第一位成员的），没有时为默认群头像
 */
public class CircularImageVIew extends ImageView {
    public CircularImageVIew(Context context) {
        super(context);
    }

    public CircularImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addUrl(List<String> urls) {
        // Only urls.get(0) is used. dontAnimate turns off Glide's fade-in when the image arrives.
        Glide.with(getContext()).load(urls.get(0)).placeholder(R.drawable.groupdefault).error(R.drawable.groupdefault)
                .dontAnimate().into(this);
    }
}
