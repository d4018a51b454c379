/*
 * Second registration step. It reads the phone number, area code and verification code passed in
 * the intent and checks that both password fields match. It then posts them to the USER_REGISTER
 * endpoint while the shared progress dialog is shown. On a response that Result.defaultParser
 * accepts, it shows a success toast and closes. On a network error it only shows an error toast,
 * leaving the form open for another try.
 */
package com.norlatro.itferservice.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.helper.DialogHelper;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.SkinUtils;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.HashMap;

/**
 * 注册第二步：设置密码并在 IM 服务器上创建账号（手机号即账号），服务器同时核对短信验证码
 */
public class RegisterPasswordActivity extends BaseActivity {
    private EditText mPasswordEdit;
    private EditText mConfirmEdit;
    private String mPhoneNumber;
    private String mAreaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password);
        getSupportActionBar().setTitle(R.string.set_password);
        mPhoneNumber = getIntent().getStringExtra(RegisterActivity.EXTRA_PHONE_NUMBER);
        // RegisterActivity 在 auth_code 里放的是区号
        mAreaCode = getIntent().getStringExtra(RegisterActivity.EXTRA_AREA_CODE);
        mPasswordEdit = findViewById(R.id.password_edit);
        mConfirmEdit = findViewById(R.id.confirm_password_edit);
        Button registerBtn = findViewById(R.id.register_btn);
        registerBtn.setBackground(SkinUtils.getDrawable());
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before comparing, so "abc " and "abc" count as the same
                // password, and "abc" is what gets sent.
                String password = mPasswordEdit.getText().toString().trim();
                // An empty or all-space password is rejected before the confirm field is checked.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(mContext, "请输入密码");
                } else if (!password.equals(mConfirmEdit.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "两次输入的密码不一致");
                } else {
                    register(password);
                }
            }
        });
    }

    private void register(String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", mPhoneNumber);
        params.put("areaCode", mAreaCode);
        params.put("password", password);
        // The verification code is read from the intent at send time rather than kept in a field.
        params.put("randcode", getIntent().getStringExtra(RegisterActivity.EXTRA_RANDCODE));
        // Each callback below dismisses the dialog first, whatever the outcome.
        DialogHelper.showDefaulteMessageProgressDialog(this);
        StringJsonObjectRequest<Void> request = new StringJsonObjectRequest<>(mConfig.USER_REGISTER, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogHelper.dismissProgressDialog();
                ToastUtil.showErrorNet(mContext);
            }
        }, new StringJsonObjectRequest.Listener<Void>() {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                DialogHelper.dismissProgressDialog();
                if (Result.defaultParser(mContext, result, true)) {
                    ToastUtil.showToast(mContext, "注册成功，请用手机号登录");
                    finish();
                }
            }
        }, Void.class, params);
        // The request is queued under this activity's key, so BaseActivity cancels it if the
        // screen is destroyed first.
        addDefaultRequest(request);
    }
}
