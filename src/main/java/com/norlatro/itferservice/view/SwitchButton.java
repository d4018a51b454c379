/*
 * CheckBox subclass that can be used in layout XML. It adds no behaviour, so checking and click
 * callbacks are the plain CheckBox ones.
 */
package com.norlatro.itferservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 开关按钮：点一下切换选中状态，再通知点击监听
 */
public class SwitchButton extends CheckBox {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
