/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (one option level): a dialog that shows
 * the caller's custom layout, lists the options in the layout's WheelView and reports the chosen
 * row to OnOptionsSelectListener on returnData().
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int selectOption;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1) {
            this.selectOption = option1;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final WheelView wheel;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        wheel = findWheel(content);
        builder.customListener.customLayout(content);
        dialog = new Dialog(builder.context);
        dialog.setContentView(content);
    }

    private static WheelView findWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelView found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setPicker(List<T> options) {
        wheel.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_single_choice, options));
        wheel.setItemChecked(builder.selectOption, true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Takes the list's checked row as the first option; a row never checked gives ListView's -1.
     * The second and third options are always 0 and the view always null. Android-PickerView's
     * returnData reports the wheels' current items and the view that was clicked, and skips a null
     * listener, which this stub calls without a check.
     */
    public void returnData() {
        builder.listener.onOptionsSelect(wheel.getCheckedItemPosition(), 0, 0, null);
    }
}
