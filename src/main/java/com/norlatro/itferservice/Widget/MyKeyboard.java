package com.norlatro.itferservice.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Number pad of the pay-password dialog: the keys are laid out three to a row in the order given,
 * and a tap reports the key's index in that array and its label.
 */
public class MyKeyboard extends LinearLayout implements View.OnClickListener {

    private String[] keys = new String[0];
    private OnClickKeyboardListener listener;

    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(String[] keys) {
        this.keys = keys;
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Button key = new Button(getContext());
            key.setText(keys[i]);
            key.setTag(i);
            key.setOnClickListener(this);
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (listener != null) {
            listener.onKeyClick(position, keys[position]);
        }
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
