/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which Maven Central does not serve
 * at this API: only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
