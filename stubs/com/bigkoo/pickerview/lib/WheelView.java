/*
 * Stand-in for Android-PickerView 3.x's wheel: a single-choice list that a custom picker layout
 * holds; OptionsPickerView fills it and reads the checked row.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WheelView extends ListView {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }
}
