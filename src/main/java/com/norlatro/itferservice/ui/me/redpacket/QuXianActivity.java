/*
 * Withdrawal screen that shows the login user's stored balance, takes an amount typed in or filled
 * from the whole balance, and starts a WeChat authorization request when the withdraw view is
 * tapped. onCreate binds the title views, then the content views, fills in the balance and wires
 * the listeners last, because intEvent sets listeners on fields that initview assigns. A text
 * watcher enables the withdraw view only while the input is non-empty and keeps the latest text in
 * blance_weix.
 */
package com.norlatro.itferservice.ui.me.redpacket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

/**
 * 提现
 */

public class QuXianActivity extends BaseActivity {



    private TextView tixian;
    private EditText tixianmoney;
    private IWXAPI WXApi;
    /**
     * Last non-empty text typed into tixianmoney, set by the text watcher.
     */
    private String blance_weix;
    private TextView blance_weixin;
    private ImageView mIvTitleLeft;
    private TextView mTvTitle;
    private TextView tv_title_right;
    private TextView tixianall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qu_xian);
        WXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXApi.registerApp("YOUR_WX_APP_ID");
        initActionbar();
        initview();
        initData();
        intEvent();
    }

    /**
     * 用户授权
     */
    private void initShouquan(){
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope; the state string is sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // sendReq returns false when the request cannot be sent, and then only a toast is shown.
        if (!WXApi.sendReq(req)) {
            Toast.makeText(this, "未登录微信，无法提现到微信", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        DecimalFormat bigDecimal = new DecimalFormat("0.00");
        // Formatted with the default locale to two decimals, for example 8.5 as "8.50".
        blance_weixin.setText(""+bigDecimal.format(MyApplication.getInstance().mLoginUser.getBalance()));
        Log.e("quxian",""+bigDecimal.format(MyApplication.getInstance().mLoginUser.getBalance()));
    }

    /**
     * 设置actionBar
     */
    private void initActionbar() {
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        mIvTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        // These title texts are fixed strings, not looked up through InternationalizationHelper.
        tv_title_right.setText("提现说明");
        mIvTitleLeft.setBackgroundResource(R.drawable.ic_title_back_arrow);
        mTvTitle.setText("我的钱包");

    }

    private void intEvent(){

        mIvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        tixianmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty input disables the withdraw view and switches it to the inactive
                // background; blance_weix keeps its previous value.
                if (s.toString().equals("")){

                    tixian.setEnabled(false);
                    tixian.setBackgroundResource(R.drawable.weixin_text_yuanjiao_no);
                }else {
                    tixian.setEnabled(true);
                    tixian.setBackgroundResource(R.drawable.weixin_text_yuanjiao);
                    blance_weix = s.toString();
                    Log.e("tixian",s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tixianall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String concatenation uses Double's own formatting, so 8.5 becomes "8.5", not
                // "8.50". Setting the text also fires the watcher, which enables the withdraw
                // view.
                tixianmoney.setText(MyApplication.getInstance().mLoginUser.getBalance()+"");

            }
        });


        tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tixianmoney.getText().toString();
                // initShouquan takes no amount; the typed value is held only in blance_weix.
                initShouquan();
            }
        });



    }

    private void initview() {

        tixianmoney = (EditText) findViewById(R.id.tixianmoney);
        blance_weixin = (TextView) findViewById(R.id.blance_weixin);
        tixian = (TextView) findViewById(R.id.tixian);
        tixianall = (TextView) findViewById(R.id.tixianall);

    }
}
