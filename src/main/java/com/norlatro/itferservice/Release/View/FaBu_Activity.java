/*
 * Collects an order form and, once address and reward pass a check, packs it with the current
 * user's id into a Post_FindHelp_Info handed to ZhiFu_Activity under the "data" extra. The
 * fault-type text travels through the shared preference "select": it is cleared when the form
 * opens and read back on every resume, so a value picked in GuZhangLeixing_Activity shows up on
 * return.
 */
package com.norlatro.itferservice.Release.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Release.Bean.Post_FindHelp_Info;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.ZhiFu.View.ZhiFu_Activity;

/**
 * 发布订单：类型、故障类型（GuZhangLeixing_Activity 存在 "select" 中）、描述、地址、报酬，提交后去支付
 */
public class FaBu_Activity extends AppCompatActivity implements View.OnClickListener {
    private Spinner type;
    private TextView guzhang;
    private EditText content, address, price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu);
        type = (Spinner) findViewById(R.id.FaBu_type);
        guzhang = (TextView) findViewById(R.id.FaBu_guzhang);
        content = (EditText) findViewById(R.id.FaBu_content);
        address = (EditText) findViewById(R.id.FaBu_address);
        price = (EditText) findViewById(R.id.FaBu_price);
        findViewById(R.id.FaBu_bar_back).setOnClickListener(this);
        findViewById(R.id.FaBu_tijiao).setOnClickListener(this);
        guzhang.setOnClickListener(this);
        SharedPreferencesUtils.setParam(MyApplication.getContext(), "select", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again after returning from the picker, each time showing
        // whatever is stored.
        guzhang.setText((String) SharedPreferencesUtils.getParam(MyApplication.getContext(), "select", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FaBu_bar_back:
                finish();
                break;
            case R.id.FaBu_guzhang:
                startActivity(new Intent(this, GuZhangLeixing_Activity.class));
                break;
            case R.id.FaBu_tijiao:
                String money = price.getText().toString().trim();
                // The emptiness test comes first, so parseDouble is reached only with some text; a
                // reward such as 0 or -5 is refused with the same message.
                if (TextUtils.isEmpty(address.getText().toString().trim()) || TextUtils.isEmpty(money) || Double.parseDouble(money) <= 0) {
                    Toast.makeText(this, "请填写地址和报酬！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The spinner position indexes this string array, so the array must list ids in
                // the same order as the spinner entries.
                String serviceItemId = getResources().getStringArray(R.array.errands_service_item_ids)[type.getSelectedItemPosition()];
                // Joins fault type and description with a space and trims, e.g. an empty fault
                // type and "no power" gives "no power".
                String text = (guzhang.getText() + " " + content.getText()).trim();
                Post_FindHelp_Info info = new Post_FindHelp_Info(UserDatasUtils.getCurUser().getUserID(), serviceItemId, text, 0,
                        Double.parseDouble(money), "", address.getText().toString().trim(), "");
                Intent intent = new Intent(this, ZhiFu_Activity.class);
                intent.putExtra("data", info);
                startActivity(intent);
                // Finishing here means going back from payment does not return to this form.
                finish();
                break;
        }
    }
}
