/*
 * Shows the logged-in user's balance and lets the user pick or type a recharge amount, then starts
 * a WeChat payment request. initView binds the views, wires the preset amount views and the
 * recharge button to onClick, and calls initDatas, which requests the balance. Each balance
 * response rounds the value, writes it into the login user held by MyApplication and sends
 * REFRESH_MONEY to myHandler, which formats that stored value into textBalance. The recharge
 * button checks the typed amount with eqinput; an amount in range goes to getBalance, whose
 * response updates the balance the same way and then calls weixinPay.
 */
package com.norlatro.itferservice.ui.me.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.redpacket.Balance;
import com.norlatro.itferservice.db.InternationalizationHelper;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.InputChangeListener;
import com.norlatro.itferservice.util.SkinUtils;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.jivesoftware.smack.util.StringUtils;

public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Written only by myHandler, always as a two-decimal string of the stored balance.
     */
    private TextView textBalance;

    private EditText editRecharge;
    private Button recharge_btn_quxian;
    private TextView czTv;
    private TextView jeTv;
    private TextView yuanTv;

    String url;

    private IWXAPI WXApi;
    /**
     * Message code that both balance responses send and that myHandler checks before it redraws
     * the balance.
     */
    private final int REFRESH_MONEY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymonry);
        url = "http://wxpay.weixin.qq.com/pub_v2/app/app_pay.php?plat=android";
        //初始化WXApi
        WXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //将应用的appId注册到微信
        WXApi.registerApp("YOUR_WECHAT_APP_ID");
        // Runs after setContentView because it looks up views from that layout, and it ends by
        // starting the balance request.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The inflated menu supplies the consumerecord item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_my_consumerecord,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only this item opens the consume record screen; every selection, including this one, is
        // still passed to super.
        if (item.getItemId()==R.id.consumerecord) {

            Intent intent = new Intent(MyMoneyActivity.this,MyConsumeRecord.class);
            startActivity(intent);

        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {


        getSupportActionBar().setTitle(InternationalizationHelper.getString("MY_BALANCE"));
        textBalance = (TextView) findViewById(R.id.textview_show_recharge);
        editRecharge = (EditText) findViewById(R.id.edit_recharge);
        recharge_btn_quxian = (Button) findViewById(R.id.recharge_btn_quxian);
        editRecharge.addTextChangedListener(new InputChangeListener(editRecharge));

        czTv = (TextView) findViewById(R.id.moneyCZTV);
        jeTv = (TextView) findViewById(R.id.textview_tishi);
        yuanTv = (TextView) findViewById(R.id.textview_danwei);

        czTv.setText(InternationalizationHelper.getString("ENTER_AMOUNT_RECHARGE"));
        jeTv.setText(InternationalizationHelper.getString("AMOUNT_OF_MONEY"));
        editRecharge.setHint(InternationalizationHelper.getString("ENTER_AMOUNT_RECHARGE"));
        yuanTv.setText(InternationalizationHelper.getString("YUAN"));
        // Allows a decimal point, so a value such as "12.5" can reach eqinput, which parses it as
        // a double.
        editRecharge.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字小数点键盘
        // The eight preset views only fill editRecharge; nothing is charged until recharge_btn is
        // tapped.
        findViewById(R.id.textview_recharge_5).setOnClickListener(this);
        findViewById(R.id.textview_recharge_10).setOnClickListener(this);
        findViewById(R.id.textview_recharge_20).setOnClickListener(this);
        findViewById(R.id.textview_recharge_50).setOnClickListener(this);
        findViewById(R.id.textview_recharge_100).setOnClickListener(this);
        findViewById(R.id.textview_recharge_200).setOnClickListener(this);
        findViewById(R.id.textview_recharge_300).setOnClickListener(this);
        findViewById(R.id.textview_recharge_500).setOnClickListener(this);
        // The withdraw button has its own listener instead of going through the onClick switch.
        recharge_btn_quxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                weixinquxian();
            }
        });

        Button czBTn  = (Button) findViewById(R.id.recharge_btn);
        // The background comes from SkinUtils rather than the layout.
        czBTn.setBackground(SkinUtils.getDrawable());
        czBTn.setText(InternationalizationHelper.getString("RECHARGE"));
        czBTn.setOnClickListener(this);
        // Called last so that textBalance is already bound when myHandler writes the balance into
        // it.
        initDatas();
    }

    private void weixinquxian() {

    }

    private void weixinPay() {

        // 微信支付所需的最低微信版本
        if (WXApi.getWXAppSupportAPI() < 570425345) {
            Toast.makeText(getApplicationContext(), "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", Toast.LENGTH_SHORT).show();
        } else {
            String url = "http://wxpay.wxutil.com/pub_v2/app/app_pay.php";//服务器后台获取相关信息的接口
            try {


                // Sent with no parameters and a Void payload; result code 1 and every other code
                // only log the result message.
                StringJsonObjectRequest<Void> stringJsonObjectRequest = new StringJsonObjectRequest<Void>(url,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                            }
                        }, new StringJsonObjectRequest.Listener<Void>() {
                    @Override
                    public void onResponse(ObjectResult<Void> test) {
                        String result = test.getResultMsg();
                        if (test.getResultCode() ==1) {

                            Log.e("xuan", "onResponse: " + result);


                        } else {
                            Log.e("xuan", "onResponse: " + result);
                        }


                    }
                }, Void.class, null);

                // The catch only covers exceptions thrown while building or queuing the request;
                // network errors go to the error listener above.
                addDefaultRequest(stringJsonObjectRequest);


            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 请求我的余额
     */
    private void initDatas() {

        HashMap<String, String> params = new HashMap<String, String>();
        // The access token of the current session is the only parameter.
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        StringJsonObjectRequest<Balance> stringRequest = new StringJsonObjectRequest<Balance>(mConfig.RECHARGE_GET, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new StringJsonObjectRequest.Listener<Balance>() {
            @Override
            public void onResponse(ObjectResult<Balance> result) {
                // When the parser rejects the result or no data comes back, the stored balance and
                // the display stay as they were.
                if (!Result.defaultParser(mContext, result, true) || result.getData() == null) {
                    return;
                }
                // US symbols make format use "." as the separator, which Double.parseDouble needs;
                // under a locale that writes "12,35", parsing would throw. For example, 12.3456
                // formats to "12.35" and is stored as 12.35.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                Balance b = result.getData();
                MyApplication.getInstance().mLoginUser.setBalance(Double.parseDouble(df.format(b.getBalance())));
                // The display is refreshed from the stored value, not from b directly.
                myHandler.sendEmptyMessage(REFRESH_MONEY);

            }
        }, Balance.class, params);
        addDefaultRequest(stringRequest);

    }

    /**
     * Returns -2 for empty or blank text, -1 above 500, 0 below 1, and 1 for 1 to 500 inclusive:
     * "0.5" gives 0, "500" gives 1 and "500.01" gives -1.
     */
    private int eqinput(){
        String str = editRecharge.getText().toString().trim();
         if (StringUtils.isNullOrEmpty(str)){
            return -2;
        }else {
             double value = Double.parseDouble(str);
             if (value > 500){
                 return -1;
             }else if (value < 1){
                 return 0;//小于1
             }else {
                 return 1;//正常充值
             }
        }
    }

    /**
     * 选择金额及充值
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each preset only replaces the text; the user still has to tap recharge_btn.
            case R.id.textview_recharge_5:
                editRecharge.setText("5");
                break;
            case R.id.textview_recharge_10:
                editRecharge.setText("10");
                break;
            case R.id.textview_recharge_20:
                editRecharge.setText("20");
                break;
            case R.id.textview_recharge_50:
                editRecharge.setText("50");
                break;
            case R.id.textview_recharge_100:
                editRecharge.setText("100");
                break;
            case R.id.textview_recharge_200:
                editRecharge.setText("200");
                break;
            case R.id.textview_recharge_300:
                editRecharge.setText("300");
                break;
            case R.id.textview_recharge_500:
                editRecharge.setText("500");
                break;
            case R.id.recharge_btn:


                // Each branch calls eqinput again on the same text, so all the calls agree. Code 1
                // sends the amount with type 1 and returns.
                if (eqinput() == 1){
                    // Sends the text untrimmed, while eqinput checked the trimmed text.
                    getBalance(editRecharge.getText().toString(), 1);
                    return;
                }else if (eqinput() == -1){
                    Toast.makeText(this, R.string.recharge_amount, Toast.LENGTH_SHORT).show();
                }else if (eqinput() == 0){
                    Toast.makeText(this, R.string.recharge_amount_not, Toast.LENGTH_SHORT).show();
                }else if (eqinput() == -2){
                    Toast.makeText(this, R.string.please_enter_a_value, Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    /**
     * Posts the access token, the amount and the type as strings. A successful response stores the
     * new rounded balance, queues the refresh and only then calls weixinPay.
     */
    private void getBalance(String moeny, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("money", moeny);
        params.put("type", "" + type);
        StringJsonObjectRequest<Balance> stringRequest = new StringJsonObjectRequest<Balance>(mConfig.RECHARGE_ADD, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new StringJsonObjectRequest.Listener<Balance>() {
            @Override
            public void onResponse(ObjectResult<Balance> result) {
                if (!Result.defaultParser(mContext, result, true) || result.getData() == null) {
                    return;
                }
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                //得到我的余额
                Balance b = result.getData();

                // Uses the same US-symbol rounding as initDatas, so the stored balance always has
                // at most two decimals.
                MyApplication.getInstance().mLoginUser.setBalance(Double.parseDouble(df.format(b.getBalance())));
                Message msg = new Message();
                msg.what=REFRESH_MONEY;
                myHandler.sendMessage(msg);

                // Reached only when the parser accepts the result and data is present, so a failed
                // recharge request never starts a payment.
                weixinPay();

            }
        }, Balance.class, params);
        addDefaultRequest(stringRequest);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, where
     * textBalance may be changed.
     */
    Handler myHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_MONEY) {
                //更新余额显示
                DecimalFormat df = new DecimalFormat("0.00");
                textBalance.setText(df.format(MyApplication.getInstance().mLoginUser.getBalance()));

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        // Only delegates to the default back behaviour.
        super.onBackPressed();

    }

}
