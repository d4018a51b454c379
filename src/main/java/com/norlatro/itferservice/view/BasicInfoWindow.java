/*
 * Popup menu for a user profile with remark, delete and blacklist items. All items report to the
 * one click listener passed in, which tells them apart by view id.
 */
package com.norlatro.itferservice.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norlatro.itferservice.R;

/**
 * 用户资料右上角的菜单：备注、删除、加入黑名单或移出黑名单（status 为 -1 时）
 */
public class BasicInfoWindow extends PopupWindow {

    /**
     * A status of -1 hides add-to-blacklist and keeps remove-from-blacklist; any other status
     * hides remove and keeps add.
     */
    public BasicInfoWindow(Activity context, View.OnClickListener itemsOnClick, int status) {
        super(LayoutInflater.from(context).inflate(R.layout.popu_basic_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.set_remark_nameS).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.delete_tv).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.add_blacklist).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.remove_blacklist).setOnClickListener(itemsOnClick);
        view.findViewById(status == -1 ? R.id.add_blacklist : R.id.remove_blacklist).setVisibility(View.GONE);
        // A non-null background lets the popup close on touches outside it on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
