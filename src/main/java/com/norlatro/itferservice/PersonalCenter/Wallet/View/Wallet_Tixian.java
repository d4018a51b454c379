/*
 * Withdrawal screen: the user fills in account, name and an amount, and tapping next opens a
 * full-width dialog where a pay password is typed on an in-dialog keyboard. Once the PayEditText
 * reports the password complete, the account, name, amount and password go to Tixian_presenter and
 * the dialog closes. initDialog must run before the next listener can fire, since that listener
 * shows and clears the dialog's views. The back arrow and finishActivity both return to
 * PersonalCenter_Wallet by starting it and finishing this screen.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.PersonalCenter.Wallet.Presenter.Tixian_presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.CashierInputFilter;
import com.norlatro.itferservice.Widget.MyKeyboard;
import com.norlatro.itferservice.Widget.PayEditText;

public class Wallet_Tixian extends AppCompatActivity implements PersonalCenter_Wallet_ViewInterface
{
    private EditText name;
    private EditText account;
    private EditText fee;
    private TextView next;
    private String password;
    private TextView textView_bar_back;
    private Tixian_presenter tixian_presenter = new Tixian_presenter();
    private Dialog dialog_password;
    private PayEditText payEditText;
    private MyKeyboard myKeyboard;
    /**
     * Key labels for the pay keyboard. Index 9 is the clear key and index 11 the delete key, which
     * onKeyClick handles by position.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "清除", "0", "<<"};
    private TextView textView_ZhifuDialog_bar_back;
    private TextView zhifu_dialog_forgot_PWD;
    private String msg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_tixian);
        account = (EditText) findViewById(R.id.wallet_tixian_account);
        textView_bar_back = (TextView) findViewById(R.id.personalcenter_wallet_arrow_back);
        name = (EditText) findViewById(R.id.wallet_tixian_name);
        fee = (EditText) findViewById(R.id.wallet_tixian_fee);
        InputFilter[] inputs = new InputFilter[]{new CashierInputFilter()};
        // CashierInputFilter limits what can be typed into the amount field.
        fee.setFilters(inputs);
        next = (TextView) findViewById(R.id.wallet_tixian_next);
        // Called here, before the click listeners, so dialog_password and payEditText exist when
        // next is tapped.
        initDialog();
        textView_bar_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent_tixian = new Intent(Wallet_Tixian.this, PersonalCenter_Wallet.class);
                startActivity(intent_tixian);
                finish();
            }
        });
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // All three fields must be non-empty; otherwise a toast asks for the missing
                // information and no dialog opens.
                if (!TextUtils.isEmpty(account.getText()) && !TextUtils.isEmpty(name.getText()) && !TextUtils.isEmpty(fee.getText()))
                {
                    String money = fee.getText().toString();
                    float result = Float.valueOf(money);
                    // An amount that parses to zero, such as "0" or "0.00", is rejected with a
                    // toast, and the dialog stays closed.
                    if (result == 0)
                    {

                        Toast.makeText(Wallet_Tixian.this, "请输入正确的金额！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog_password.show();
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog_password.getWindow().getAttributes();
                    // After showing, the dialog window is stretched to the display's width.
                    lp.width = display.getWidth();
                    dialog_password.getWindow().setAttributes(lp);
                    // Clears any digits left from an earlier opening, so each entry starts empty.
                    payEditText.cleare();
                } else
                {
                    Toast.makeText(getApplicationContext(), "请将信息填写完整", Toast.LENGTH_SHORT).show();
                }


            }


        });

    }

    //提现页面的输入支付密码的弹出框
    public void initDialog()
    {
        // The dialog, its keyboard and its listeners are created once and reused each time next is
        // tapped.
        dialog_password = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.zhifu_dialog_layout, null);
        payEditText = (PayEditText) view.findViewById(R.id.payEditText);
        myKeyboard = (MyKeyboard) view.findViewById(R.id.keyboard);
        textView_ZhifuDialog_bar_back = (TextView) view.findViewById(R.id.Zhifu_Dialog_bar_back);
        zhifu_dialog_forgot_PWD = (TextView) view.findViewById(R.id.Zhifu_Dialog_forgot_PWD);
        myKeyboard.setKeyboardKeys(KEY);
        dialog_password.setContentView(view);


        //提现页面的输入支付密码的弹出框的回退按钮
        textView_ZhifuDialog_bar_back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog_password.dismiss();
            }
        });

        //提现页面的弹出页面的忘记密码按钮的监听器
        zhifu_dialog_forgot_PWD.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Wallet_Tixian.this, Wallet_Forgot_PWD.class);
                // Opens the reset screen on top without closing this one or the dialog.
                startActivity(intent);
            }
        });

        //软键盘的监听器
        myKeyboard.setOnClickKeyboardListener(new MyKeyboard.OnClickKeyboardListener()
        {

            @Override
            public void onKeyClick(int position, String value)
            {
                // Positions 0–8 and 10 append their value (the digits 1–9 and 0 in KEY), 9 clears
                // every entered digit and 11 removes one. For example, tapping position 10 adds
                // "0".
                if (position < 11 && position != 9)
                {
                    payEditText.add(value);
                } else if (position == 9)
                {
                    //清空
                    payEditText.cleare();
                } else if (position == 11)
                {
                    //删除
                    payEditText.remove();
                }
            }
        });

        //密码输入监听器,密码输入完毕之后会调用此方法
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener()
        {
            @Override
            public void onInputFinished(String password)
            {
                // Sends the entered password with the current account, name and the amount parsed
                // as a float, then closes the dialog.
                tixian_presenter.tixian_zhifubao(Wallet_Tixian.this, getApplicationContext(), account.getText().toString(), name.getText().toString(), Float.valueOf(fee.getText().toString()), password);
                dialog_password.dismiss();
                Log.e("Wallet_Tixian", "onInputFinished");
            }
        });
    }


    @Override
    public void updateMoney(String money_string)
    {

    }

    @Override
    public void changepass(String msg)
    {

    }

    @Override
    public void finishActivity()
    {
        // Returns to the wallet screen the same way as the back arrow: starts
        // PersonalCenter_Wallet, then finishes this activity.
        Intent intent_tixian = new Intent(this, PersonalCenter_Wallet.class);
        startActivity(intent_tixian);
        finish();

    }
}
