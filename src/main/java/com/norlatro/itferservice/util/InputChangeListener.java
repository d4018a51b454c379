/*
 * Tidies money input in one EditText after each edit: it puts a "0" before a leading dot and cuts
 * off anything past two digits after the dot.
 */
package com.norlatro.itferservice.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：以小数点开头时补 0，最多两位小数
 */
public class InputChangeListener implements TextWatcher {
    private final EditText mEditText;

    public InputChangeListener(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        if (dot == 0) {
            // For example ".5" becomes "0.5". The insert fires afterTextChanged again, and then
            // the dot is at index 1, so nothing more changes.
            s.insert(0, "0");
        } else if (dot > 0 && s.length() - dot > 3) {
            s.delete(dot + 3, s.length());
            mEditText.setSelection(s.length());
        }
    }
}
