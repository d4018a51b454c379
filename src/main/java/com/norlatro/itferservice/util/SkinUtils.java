/*
 * Maps the app's current skin index to a color resource. It returns either that color value or a
 * button background that turns light gray when the button is disabled.
 */
package com.norlatro.itferservice.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;

/**
 * 按当前皮肤着色
 */
public class SkinUtils {
    /**
     * Indexed by skin number: 0 normal, 1 blue, 2 black, 3 red, 4 pink.
     */
    private static final int[] SKIN_COLORS = {R.color.app_skin_normal, R.color.app_skin_blue,
            R.color.app_skin_black, R.color.app_skin_red, R.color.app_skin_pink};

    /** 当前皮肤的颜色值 */
    public static int getAppColor() {
        int skin = MyApplication.getInstance().getCurrentSkin();
        // An index out of range, such as -1 or 5, falls back to entry 0.
        int color = skin >= 0 && skin < SKIN_COLORS.length ? SKIN_COLORS[skin] : SKIN_COLORS[0];
        return MyApplication.getContext().getResources().getColor(color);
    }

    /** 按钮背景：皮肤颜色，不可用时为灰色 */
    public static Drawable getDrawable() {
        int skin = MyApplication.getInstance().getCurrentSkin();
        // Uses the same fallback as getAppColor, so both methods give the same color for a given
        // skin.
        int color = skin >= 0 && skin < SKIN_COLORS.length ? SKIN_COLORS[skin] : SKIN_COLORS[0];
        StateListDrawable drawable = new StateListDrawable();
        // The negated attribute matches the disabled state. It is added first because
        // StateListDrawable uses the first entry that matches, and the empty state set added next
        // matches everything.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.LTGRAY));
        drawable.addState(new int[0], new ColorDrawable(MyApplication.getContext().getResources().getColor(color)));
        return drawable;
    }
}
