/*
 * Shows the wallet's top-up records from CONSUMERECORD_GET as single lines of text. onCreate ties
 * an ArrayAdapter to mRecords and starts one request. The success listener turns each record into
 * a line of time, amount and payment state, appends it to mRecords and redraws.
 */
package com.norlatro.itferservice.ui.me.redpacket;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.redpacket.ConsumeRecord;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ArrayResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 消费记录：IM 钱包的充值记录
 */
public class MyConsumeRecord extends BaseActivity {
    private final List<String> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_switch_language);
        getSupportActionBar().setTitle(R.string.consume_record);
        // The adapter reads mRecords directly, so appending lines and notifying is enough to show
        // them.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRecords);
        ((ListView) findViewById(R.id.lg_lv)).setAdapter(mAdapter);
        loadRecords();
    }

    private void loadRecords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        StringJsonArrayRequest<ConsumeRecord> request = new StringJsonArrayRequest<>(mConfig.CONSUMERECORD_GET, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showErrorNet(MyConsumeRecord.this);
            }
        }, new StringJsonArrayRequest.Listener<ConsumeRecord>() {
            @Override
            public void onResponse(ArrayResult<ConsumeRecord> result) {
                // A rejected result adds no lines.
                if (!Result.defaultParser(MyConsumeRecord.this, result, true)) {
                    return;
                }
                // One formatter is made per response and reused for each record; the pattern keeps
                // minutes but drops seconds.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                for (ConsumeRecord record : result.getData()) {
                    // getTime is taken as seconds and multiplied by 1000 for Date. The amount gets
                    // two decimals, so 12.5 shows as 12.50. Status 1 reads as 已到账 and any other
                    // value as 待支付.
                    mRecords.add(format.format(new Date(record.getTime() * 1000)) + "  充值 ￥"
                            + String.format(Locale.CHINA, "%.2f", record.getMoney()) + "  " + (record.getStatus() == 1 ? "已到账" : "待支付"));
                }
                mAdapter.notifyDataSetChanged();
            }
        }, ConsumeRecord.class, params);
        addDefaultRequest(request);
    }
}
