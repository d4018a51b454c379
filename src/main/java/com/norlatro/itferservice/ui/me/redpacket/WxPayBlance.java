/*
 * Shows the wallet screen: on creation it fetches the user's balance once, rounds it to two
 * decimals, stores it on the logged-in user held by the application singleton and displays it with
 * a ￥ sign. The balance label, the top-up and withdraw labels, and the title icons open other
 * screens or close this one. Because the balance is only fetched in onCreate, returning from those
 * screens shows the value loaded earlier.
 */
package com.norlatro.itferservice.ui.me.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.redpacket.Balance;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

/**
 * @ClassName: WxPayBlance
 * @Description: 余额充值和提现的页面
 */
public class WxPayBlance extends BaseActivity {

    /**
     * chongzhi opens WxPayAdd, quxian opens QuXianActivity, and myblance both shows the balance
     * and opens MyMoneyActivity.
     */
    private TextView chongzhi, quxian, myblance;
    private ImageView mIvTitleLeft;//返回按钮；
    private TextView mTvTitle; //显示标题；
    /**
     * The right title text is filled in initView, but the click that opens the consumption record
     * screen is bound to this image view.
     */
    private ImageView mIvTitleRight;
    private TextView tv_title_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_blance);
        // Views are looked up before the request is queued, so myblance is already set when the
        // response callback writes to it.
        initView();
        initDatas();
        initEvent();
    }


    private void initView() {
        chongzhi = (TextView) findViewById(R.id.chongzhi);
        quxian = (TextView) findViewById(R.id.quxian);
        myblance = (TextView) findViewById(R.id.myblance);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        mIvTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        mIvTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        tv_title_right.setText("消费记录");

        mIvTitleLeft.setBackgroundResource(R.drawable.ic_title_back_arrow);
        mTvTitle.setText("我的钱包");
    }

    private void initDatas() {
        HashMap<String ,String > params=new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        StringJsonObjectRequest<Balance> request =new StringJsonObjectRequest<Balance>(
                mConfig.RECHARGE_GET,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network failure a generic error toast is shown and the balance text
                        // keeps its layout value.
                        ToastUtil.showErrorNet(mContext);
                    }
                },
                new StringJsonObjectRequest.Listener<Balance>() {
                    @Override
                    public void onResponse(ObjectResult<Balance> balanceObjectResult) {
                        // Stops when the shared parser rejects the result or when data is null, so
                        // b is never null below.
                        if (!Result.defaultParser(mContext, balanceObjectResult, true) || balanceObjectResult.getData() == null) {
                            return;
                        }
                        // 解析数据，保存用户余额
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        Balance b=balanceObjectResult.getData();
                        MyApplication.getInstance().mLoginUser.setBalance(Double.parseDouble(df.format(b.getBalance())));

                        // This second formatter uses the device locale, so the shown separator
                        // follows it, and the 0.00 pattern keeps two places: a zero balance shows
                        // ￥0.00.
                        DecimalFormat bigDecimal=new DecimalFormat("0.00");
                        myblance.setText("￥"+bigDecimal.format(Double.parseDouble(df.format(b.getBalance()))));
                    }
                },Balance.class,params);


        addDefaultRequest(request);
    }

    private void initEvent() {
        mIvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到消费记录
                Intent i = new Intent(getApplicationContext(), MyConsumeRecord.class);
                startActivity(i);
            }
        });

        myblance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label listener starts a new screen without finishing this one, so Back
                // returns here.
                startActivity(new Intent(getApplicationContext(), MyMoneyActivity.class));
            }
        });

        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), WxPayAdd.class);
                startActivity(i);
            }
        });

        quxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), QuXianActivity.class);
                startActivity(i);
            }
        });

    }
}
