/*
 * Shows a plain text screen with the user name from "userName" and the coordinates formatted
 * through the map_position string. Missing latitude or longitude extras appear as 0.0.
 */
package com.norlatro.itferservice.ui.circle;

import android.os.Bundle;
import android.widget.TextView;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.ui.base.BaseActivity;

/**
 * 用户的位置：不画地图，只显示名字和经纬度（extras "userName"、"latitude"、"longitude"）
 */
public class BaiduMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("userName"));
        TextView textView = new TextView(this);
        // The padding values are raw pixels, not dp.
        textView.setPadding(24, 24, 24, 24);
        textView.setText(getString(R.string.map_position, getIntent().getStringExtra("userName"),
                String.valueOf(getIntent().getDoubleExtra("latitude", 0)),
                String.valueOf(getIntent().getDoubleExtra("longitude", 0))));
        setContentView(textView);
    }
}
