/*
 * Keeps the typed digits in one StringBuilder and mirrors its length onto the boxes: box i shows a
 * dot while i is below the length. add, remove and cleare each change the builder and then call
 * show. Only add reports anything, calling the listener once the last box fills.
 */
package com.norlatro.itferservice.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.itferservice.R;

/**
 * Pay-password field: one box per digit, each typed digit shown as a dot. It takes input only from
 * MyKeyboard (no soft keyboard) and reports the password once all boxes are filled.
 */
public class PayEditText extends LinearLayout {

    /**
     * Number of boxes, and also the length at which input is complete.
     */
    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishedListener listener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundResource(R.drawable.pay_edit_box);
            addView(boxes[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void add(String digit) {
        // A full field drops further input, so the listener fires only on the step that reaches
        // LENGTH.
        if (password.length() >= LENGTH) {
            return;
        }
        // The length is counted in chars, so each call is expected to carry a single digit.
        password.append(digit);
        show();
        // If no listener is set, the full password stays in the field but is not reported.
        if (password.length() == LENGTH && listener != null) {
            listener.onInputFinished(password.toString());
        }
    }

    public void remove() {
        // Removing from an empty field does nothing.
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            show();
        }
    }

    public void cleare() {
        // Empties the builder in place; no callback fires.
        password.setLength(0);
        show();
    }

    private void show() {
        for (int i = 0; i < LENGTH; i++) {
            // Digits are never shown, only a dot for each filled position.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
