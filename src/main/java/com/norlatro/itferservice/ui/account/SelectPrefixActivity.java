/*
 * Lists the mobile_prefixes string array. On a tap it returns the number after the entry's last
 * '+' as the int extra "MOBILE_PREFIX" with result code 110, then closes.
 */
package com.norlatro.itferservice.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.ui.base.BaseActivity;

/**
 * 选择手机号的国家/地区区号，以结果码 110 和 MOBILE_PREFIX 返回
 */
public class SelectPrefixActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_switch_language);
        getSupportActionBar().setTitle(R.string.select_prefix);
        final String[] prefixes = getResources().getStringArray(R.array.mobile_prefixes);
        ListView listView = findViewById(R.id.lg_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, prefixes));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = prefixes[position];
                Intent data = new Intent();
                // For an entry like "Region +86", the text after the last '+' is "86", giving 86.
                // An entry without '+' is parsed whole, and non-digit text then throws
                // NumberFormatException.
                data.putExtra("MOBILE_PREFIX", Integer.parseInt(item.substring(item.lastIndexOf('+') + 1)));
                setResult(110, data);
                finish();
            }
        });
    }
}
