/*
 * Lets the user pick one of seven fixed top-up amounts, marks the chosen one, and on the confirm
 * button sends that amount to the recharge endpoint. When that request answers, weixinPay checks
 * that the installed WeChat supports payment, asks a second endpoint for a result code and hands a
 * PayReq to the WeChat API. Two fields carry state between clicks: add_blance holds the chosen
 * amount, with 0 meaning nothing is chosen, and positionadd holds the indicator that is marked.
 * WXApi is created and registered in onCreate before any click can reach weixinPay.
 */
package com.norlatro.itferservice.ui.me.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.redpacket.Balance;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * @ClassName: WxPayAdd
 * @Description: 添加余额的页面
 */
public class WxPayAdd extends BaseActivity implements View.OnClickListener {

    /**
     * The seven positon fields pair one-to-one with the amount buttons money10 through money10000
     * in order; positionadd points at whichever of them is marked, and stays null until the first
     * amount is tapped.
     */
    private ImageView positon1, positon2, positon3, positon4, positon5, positon6, positon7, positionadd;

    private TextView moneyadd;

    /**
     * Set only by the seven amount cases, so it is always 0 or the same number shown after the ￥
     * sign; the confirm branch refuses to send anything while it is 0.
     */
    private int add_blance = 0;   //记录充值金额

    /**
     * weixinPay dereferences this without a null check, so it must be created before any payment
     * flow can start.
     */
    private IWXAPI WXApi;  //微信支付的api

    private ImageView mIvTitleLeft;//返回按钮；
    private TextView mTvTitle; //显示标题；


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx_pay_add);
        // initview must run before initEvent, because initEvent attaches a listener to
        // mIvTitleLeft, which only initview looks up; the reverse order would throw a
        // NullPointerException.
        initview();
        initEvent();

        // The same app id string is used to create the API and to register it, and registration
        // happens here, before any sendReq.
        WXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXApi.registerApp("YOUR_WX_APP_ID");


    }

    private void initview() {
        mIvTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mIvTitleLeft.setBackgroundResource(R.drawable.ic_title_back_arrow);
        mTvTitle.setText("充值");

    }


    private void initEvent() {
        moneyadd = (TextView) findViewById(R.id.moneyadd);
        positon1 = (ImageView) findViewById(R.id.positon1);
        positon2 = (ImageView) findViewById(R.id.positon2);
        positon3 = (ImageView) findViewById(R.id.positon3);
        positon4 = (ImageView) findViewById(R.id.positon4);
        positon5 = (ImageView) findViewById(R.id.positon5);
        positon6 = (ImageView) findViewById(R.id.positon6);
        positon7 = (ImageView) findViewById(R.id.positon7);

        findViewById(R.id.money10).setOnClickListener(this);
        findViewById(R.id.money50).setOnClickListener(this);
        findViewById(R.id.money100).setOnClickListener(this);
        findViewById(R.id.money500).setOnClickListener(this);
        findViewById(R.id.money1000).setOnClickListener(this);
        findViewById(R.id.money5000).setOnClickListener(this);
        findViewById(R.id.money10000).setOnClickListener(this);

        findViewById(R.id.chongzhi).setOnClickListener(this);
        findViewById(R.id.chongzhifubao).setOnClickListener(this);
        mIvTitleLeft.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭窗口
            case R.id.iv_title_left: {
                finish();
                break;
            }
            // Every amount case follows the same steps: show the label, store the amount, reset
            // the previously marked indicator (skipped when it is null on the first tap), mark its
            // own indicator and remember it. For example, tapping 50 and then 100 leaves positon2
            // unmarked, positon3 marked and add_blance at 100.
            case R.id.money10: {
                moneyadd.setText("￥10");
                add_blance = 10;
                if (positionadd != null)
                    positionadd.setBackgroundResource(R.drawable.gerenweixuanzhong);
                positon1.setBackgroundResource(R.drawable.gerenxuanzhong);
                positionadd = positon1;
                break;
            }
            case R.id.money50: {
                moneyadd.setText("￥50");
                add_blance = 50;
                if (positionadd != null)
                    positionadd.setBackgroundResource(R.drawable.gerenweixuanzhong);
                positon2.setBackgroundResource(R.drawable.gerenxuanzhong);
                positionadd = positon2;
                break;
            }
            case R.id.money100: {
                moneyadd.setText("￥100");
                add_blance = 100;
                if (positionadd != null)
                    positionadd.setBackgroundResource(R.drawable.gerenweixuanzhong);
                positon3.setBackgroundResource(R.drawable.gerenxuanzhong);
                positionadd = positon3;
                break;
            }
            case R.id.money500: {
                moneyadd.setText("￥500");
                add_blance = 500;
                if (positionadd != null)
                    positionadd.setBackgroundResource(R.drawable.gerenweixuanzhong);
                positon4.setBackgroundResource(R.drawable.gerenxuanzhong);
                positionadd = positon4;
                break;
            }
            case R.id.money1000: {
                moneyadd.setText("￥1000");
                add_blance = 1000;
                if (positionadd != null)
                    positionadd.setBackgroundResource(R.drawable.gerenweixuanzhong);
                positon5.setBackgroundResource(R.drawable.gerenxuanzhong);
                positionadd = positon5;
                break;
            }
            case R.id.money5000: {
                moneyadd.setText("￥5000");
                add_blance = 5000;
                if (positionadd != null)
                    positionadd.setBackgroundResource(R.drawable.gerenweixuanzhong);
                positon6.setBackgroundResource(R.drawable.gerenxuanzhong);
                positionadd = positon6;
                break;
            }
            case R.id.money10000: {
                moneyadd.setText("￥10000");
                add_blance = 10000;
                if (positionadd != null)
                    positionadd.setBackgroundResource(R.drawable.gerenweixuanzhong);
                positon7.setBackgroundResource(R.drawable.gerenxuanzhong);
                positionadd = positon7;
                break;
            }
            // With no amount chosen, only a toast is shown; otherwise the amount goes out as a
            // decimal string with type 1, for example "500".
            case R.id.chongzhi: {
                if (add_blance == 0) {
                    Toast.makeText(getApplicationContext(), "请选择充值金额", Toast.LENGTH_SHORT).show();
                } else {
                    getBalance("" + add_blance,1);
                }
                break;
            }
            // The second payment button sends no request and only shows a notice.
            case R.id.chongzhifubao: {
                Toast.makeText(getApplicationContext(), "暂不开放", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }


    /**
     * 请求充值
     */

    private void getBalance(String money, int type) {
        // The request body holds the session token from the application singleton, the amount
        // string and the type number converted to a string.
        HashMap<String ,String > params=new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("money",money);
        params.put("type",""+type);
        StringJsonObjectRequest<Balance> request =new StringJsonObjectRequest<Balance>(
                mConfig.RECHARGE_ADD,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                },
                new StringJsonObjectRequest.Listener<Balance>() {
                    @Override
                    public void onResponse(ObjectResult<Balance> balanceObjectResult) {
                        // Payment starts from any delivered response, regardless of its content. A
                        // Volley error reaches only the empty listener above and goes no further.
                        weixinPay();
                    }
                },Balance.class,params);


        // Hands the request to the base activity's queue; the listeners run when it completes.
        addDefaultRequest(request);
    }




    /**
     * 提交微信支付
     */
    private void weixinPay() {
        //检测是否安装微信
        boolean isPaySupported = WXApi.getWXAppSupportAPI() >= 570425345;
        // Compares the API level reported by the installed WeChat with the minimum this check
        // requires. Below that level the user gets a toast and the method returns before any
        // network call.
        if (!isPaySupported) {
            Toast.makeText(getApplicationContext(), "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = "http://wxpay.wxutil.com/pub_v2/app/app_pay.php";
        // No parameters are sent, and the data type is Void, so only the result code and message
        // of the reply are read.
        StringJsonObjectRequest<Void> request = new StringJsonObjectRequest<Void>(
                url,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                },
                new StringJsonObjectRequest.Listener<Void>() {
                    @Override
                    public void onResponse(ObjectResult<Void> balanceObjectResult) {
                        //提交成功
                        String result = balanceObjectResult.getResultMsg();
                        // Only result code 1 leads to a payment call; any other code shows the
                        // error toast and stops.
                        if (balanceObjectResult.getResultCode() == 1) {
                            // Builds the request that WXApi.sendReq passes to WeChat; the call
                            // depends on the registration done in onCreate.
                            PayReq req = new PayReq();

                            req.extData = "app data"; // optional
                            Toast.makeText(WxPayAdd.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                            WXApi.sendReq(req);

                        } else {
                            Toast.makeText(WxPayAdd.this, "返回错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                },
                Void.class,
                null);


        // Queued the same way as the recharge request; its listener runs only after the reply
        // arrives.
        addDefaultRequest(request);
    }


}
