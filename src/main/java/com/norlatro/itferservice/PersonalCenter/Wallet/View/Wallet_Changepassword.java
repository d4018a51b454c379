/*
 * Password change form with old, new and repeated new fields. The next button validates locally in
 * a fixed order and only when all checks pass hands old and new passwords to
 * ChangePassword_presenter. The server outcome comes back through changepass, which toasts the
 * message, and finishActivity, which closes the form. A separate link opens Wallet_Forgot_PWD, and
 * the back arrow just finishes.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.PersonalCenter.Wallet.Presenter.ChangePassword_presenter;
import com.norlatro.itferservice.R;

public class Wallet_Changepassword extends AppCompatActivity implements PersonalCenter_Wallet_ViewInterface {
    private EditText oldpass;
    private EditText newpass;
    private EditText repeatpass;
    private TextView next;
    private ImageView personalcenter_wallet_arrow_back;
    private TextView textView_wangjimima;

    /**
     * Built at field initialisation, before onCreate, which works because the shown constructor
     * only stores the view reference.
     */
    ChangePassword_presenter changePassword_presenter = new ChangePassword_presenter(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_changepassword);

        oldpass = (EditText) findViewById(R.id.wallet_change_oldpassword);
        newpass = (EditText) findViewById(R.id.wallet_change_newpassword);
        textView_wangjimima=(TextView)findViewById(R.id.personalcenter_wallet_bar_wangjiamima);
        textView_wangjimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Wallet_Changepassword.this,Wallet_Forgot_PWD.class));
            }
        });
        repeatpass = (EditText) findViewById(R.id.wallet_change_repeatpassword);
        personalcenter_wallet_arrow_back = (ImageView) findViewById(R.id.personalcenter_wallet_arrow_back);
        next = (TextView) findViewById(R.id.wallet_change_next);
        personalcenter_wallet_arrow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure: old length, new length,
                // old equals new, new equals repeat. Only a minimum of 6 characters is enforced.
                // For example old "abc123" and new "abc123" pass both length checks but stop at
                // the equality check; new "abcdef" with repeat "abcdeg" reaches the last check and
                // shows the mismatch toast.
                if (oldpass.getText().toString().length()<6){
                    Toast.makeText(Wallet_Changepassword.this, "旧密码个数有误！请检查重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newpass.getText().toString().length()<6){
                    Toast.makeText(Wallet_Changepassword.this, "新密码个数有误！请检查重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (oldpass.getText().toString().equals(newpass.getText().toString())){
                    Toast.makeText(Wallet_Changepassword.this, "新密码与旧密码不能相同！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newpass.getText().toString().equals(repeatpass.getText().toString())) {
                    // Only the old and new passwords are sent; the repeat field is used purely for
                    // the local match check.
                    changePassword_presenter.change_pass(oldpass.getText().toString(), newpass.getText().toString());

                    }else {
                        Toast.makeText(getApplicationContext(), "新密码与重复密码不同", Toast.LENGTH_SHORT).show();

                    }
                }
            });

        }

    @Override
    public void updateMoney(String money_string) {

    }

    @Override
    public void changepass(String msg) {
        // The application context is used because on success the presenter finishes this activity
        // just before calling here, and the toast must still show.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
