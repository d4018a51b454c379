/*
 * Activity for the first step of password recovery: the user enters a phone number, requests an
 * SMS code and submits it. Clicks are forwarded to ForgotPassWord_Presenter, which calls back
 * through the ForgotPassword_ViewInterface methods implemented here to show toasts, a loading
 * dialog and a countdown on the get-code text. The presenter is created in onResume and released
 * in onDestroy, so click handling depends on onResume having run. On a successful check, the
 * activity starts ResetPassword with the secret_code extra and finishes.
 */
package com.norlatro.itferservice.AboutPassWord.View;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.AboutPassWord.Presenter.ForgotPassWord_Presenter;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.AppUtils;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener,ForgotPassword_ViewInterface {
    private EditText phoneNumber, captcha;
    private TextView getCaptcha,textView_version;
    private Button nextStep;
    private ImageView arrowBack;
    private ForgotPassWord_Presenter presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        initView();
    }

    private void initView() {
        textView_version=(TextView)findViewById(R.id.forgotpassword_version);
        textView_version.setText("后勤专版"+ AppUtils.getVersionName(MyApplication.getContext()));
        phoneNumber = (EditText) findViewById(R.id.ForgotPassword_phone_number);
        captcha = (EditText) findViewById(R.id.ForgotPassword_captcha);
        getCaptcha = (TextView) findViewById(R.id.ForgotPassword_get_captcha);
        getCaptcha.setOnClickListener(this);
        nextStep = (Button) findViewById(R.id.ForgotPassword_next_step);
        nextStep.setOnClickListener(this);
        arrowBack = (ImageView) findViewById(R.id.ForgotPassword_bar_back);
        arrowBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Made on the first resume and kept, so a running countdown or request carries on across
        // a pause; onDestroy releases it.
        if (presenter==null) {
            presenter=new ForgotPassWord_Presenter(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both fields are passed as raw text; all validation happens in the presenter.
            case R.id.ForgotPassword_next_step:
                presenter.checkYanZhengMa(phoneNumber.getText().toString(),captcha.getText().toString());
                break;
            case R.id.ForgotPassword_get_captcha:
                presenter.getYanZhengMa(phoneNumber.getText().toString());
                break;
            case R.id.ForgotPassword_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        // The dialog is built on first use and then reused. It cannot be dismissed by back or
        // outside touches, so only a showLoadingDialog(false) call from the presenter closes it.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        if (isShow){
            progressDialog.show();
        }else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void goResetPassWordActivity(String secretCode) {
        Intent intent=new Intent(this,ResetPassword.class);
        // The key "secret_code" must match the one ResetPassword reads in onCreate; finishing here
        // removes this step from the back stack.
        intent.putExtra("secret_code",secretCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCountTime(int count) {
        // The countdown number and the restored label share one TextView, so setButtonText on
        // completion overwrites the last count.
        getCaptcha.setText(String.valueOf(count));
    }

    @Override
    public void setButtonText(String text) {
        getCaptcha.setText(text);
    }

    @Override
    public void setButtonClickAble(boolean isAble) {
        // Only clickability changes while the listener stays registered, so re-enabling needs no
        // new registration.
        getCaptcha.setClickable(isAble);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestry();
        presenter=null;
    }
}
