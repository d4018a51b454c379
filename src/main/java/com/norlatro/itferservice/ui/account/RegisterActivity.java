/*
 * Runs the first step of phone registration: the user picks a dialing prefix, loads an image
 * captcha for the number, asks the server to check the number and send an SMS code, then moves on
 * with the entered code. The send button first queries whether the number is already registered;
 * only a non-zero result code leads to the SMS request, which needs the image code the user typed.
 * A successful SMS request disables the send button and starts a 60-second countdown that
 * re-enables it. The next step checks the input locally and passes the phone number, prefix and
 * SMS code to the password screen without contacting the server.
 */
package com.norlatro.itferservice.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.Code;
import com.norlatro.itferservice.db.InternationalizationHelper;
import com.norlatro.itferservice.helper.DialogHelper;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.PreferenceUtils;
import com.norlatro.itferservice.util.SkinUtils;
import com.norlatro.itferservice.util.StringUtils;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 手机号
     */
    public static final String EXTRA_PHONE_NUMBER = "phone_number";

    /**
     * 区号
     */
    public static final String EXTRA_AREA_CODE = "auth_code";

    /**
     * 密码
     */
    public static final String EXTRA_PASSWORD = "password";

    /**
     * 短信验证码，注册时交服务器核对
     */
    public static final String EXTRA_RANDCODE = "randcode";

    //TODO 国际化
    private EditText mPhoneNumEdit;
    private Button mNextStepBtn;
    private EditText mAuthCodeEdit;
    private Button mSendAgainBtn;
    private RelativeLayout mAuthCodeRl;
    private EditText mImageCodeEdit;
    private ImageView mImageCodeIv, mRefreshIv;
    /**
     * Dialing prefix without the plus sign; defaults to 86 and is replaced by the prefix picker's
     * result.
     */
    private int mobilePrefix = 86;
    /**
     * Set to 1 by the registration check when the server reports the number as already registered.
     */
    private int flag = 0;

    private TextView tv_prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().setTitle(InternationalizationHelper.getString("ENTER_PHOTO_NUMBER"));
        initView();
    }

    private void initView() {
        mAuthCodeRl = findViewById(R.id.auth_code_rl);
        // Records in preferences whether the auth code row starts visible; an INVISIBLE row writes
        // nothing.
        int visibility = mAuthCodeRl.getVisibility();

        if (visibility == View.GONE) {
            PreferenceUtils.putBoolean(this, "CANSEE", false);
        } else if (visibility == View.VISIBLE) {
            PreferenceUtils.putBoolean(this, "CANSEE", true);
        }

        tv_prefix = findViewById(R.id.tv_prefix);
        tv_prefix.setOnClickListener(this);
        mPhoneNumEdit = findViewById(R.id.phone_numer_edit);
        mNextStepBtn = findViewById(R.id.next_step_btn);
        mNextStepBtn.setBackground(SkinUtils.getDrawable());
        mAuthCodeEdit = findViewById(R.id.auth_code_edit);
        mSendAgainBtn = findViewById(R.id.send_again_btn);
        mSendAgainBtn.setBackground(SkinUtils.getDrawable());
        mImageCodeEdit = findViewById(R.id.image_tv);

        mImageCodeIv = findViewById(R.id.image_iv);
        mRefreshIv = findViewById(R.id.image_iv_refresh);

        mPhoneNumEdit.setHint(InternationalizationHelper.getString("JX_InputPhone"));
        mNextStepBtn.setText(InternationalizationHelper.getString("JX_NextStep"));
        mAuthCodeEdit.setHint(InternationalizationHelper.getString("JX_InputMessageCode"));

        // Each tap reloads the captcha, so the user can fetch a new image after changing the
        // number.
        mRefreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestImageCode();
            }
        });

        mSendAgainBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phoneNumber = mPhoneNumEdit.getText().toString().trim();
                String imagecode = mImageCodeEdit.getText().toString().trim();
                // Nothing is sent while either the phone number or the image code is blank.
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(imagecode)) {
                } else {
                    verfyPhoneNumber(phoneNumber, imagecode);
                }
            }
        });

        mNextStepBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextStep();
            }

        });
    }

    /**
     * Only the prefix label registers the activity as its click listener, so every click here
     * opens the prefix picker.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, SelectPrefixActivity.class);
        startActivityForResult(intent, 11123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than 110, including a cancelled pick, keeps the current prefix;
        // the request code is not checked.
        if (resultCode != 110) {
            return;
        }

        mobilePrefix = data.getIntExtra("MOBILE_PREFIX", 86);
        tv_prefix.setText("+" + mobilePrefix);
    }

    /**
     * 请求图形验证码
     */
    private void requestImageCode() {
        // Without a number the captcha URL would carry only the prefix, so no image is requested.
        if (TextUtils.isEmpty(mPhoneNumEdit.getText().toString()))
            return;
        // The prefix and the untrimmed number are joined with no separator, e.g. prefix 86 and
        // number 5551234 give telephone=865551234.
        String url = mConfig.USER_GETCODE_IMAGE + "?telephone=" + mobilePrefix + mPhoneNumEdit.getText().toString();
        // Disk and memory caching are off so a refresh always fetches a new captcha instead of a
        // cached image.
        Glide.with(mContext).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                mImageCodeIv.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(RegisterActivity.this, "图形验证码加载失败，请刷新", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 验证是否注册，未注册则发送短信验证码
     */
    private int verfyPhoneNumber(String phoneNumber, String imagecode) {
        Map<String, String> params = new HashMap<>();
        // Only the bare number is sent for the registration check; the area code is not part of
        // this request.
        params.put("telephone", phoneNumber);

        StringJsonObjectRequest<Void> request = new StringJsonObjectRequest<Void>(mConfig.VERIFY_TELEPHONE, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", "网络不通");
                ToastUtil.showErrorNet(RegisterActivity.this);
            }
        }, new StringJsonObjectRequest.Listener<Void>() {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                if (result == null) {
                    ToastUtil.showToast(RegisterActivity.this, R.string.data_exception);
                    return;
                }
                // A result code of 0 means the number is taken, so no SMS is requested; the
                // server's message is preferred over the built-in text.
                if (result.getResultCode() == 0) {
                    flag = 1;//用户已注册
                    if (!TextUtils.isEmpty(result.getResultMsg()))
                        ToastUtil.showToast(RegisterActivity.this, result.getResultMsg());
                    else
                        ToastUtil.showToast(RegisterActivity.this, R.string.telphone_already_rigister);
                } else {
                    // Any other result code means the number is free, and the SMS request goes out
                    // with the same image code.
                    verifyTelephone(phoneNumber, imagecode);
                }
            }
        }, Void.class, params);

        addDefaultRequest(request);
        return flag;
    }


    /**
     * Seconds left before the send button is usable again; reset to 60 when the countdown ends.
     */
    private int reckonTime = 60;// 发送验证码按钮点击间隔计时

    /**
     * Created on the main thread, so its messages run there and may touch the button directly.
     */
    private Handler mReckonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is a tick: the label shows the current count, and a new tick follows one
            // second later. From 60 the labels run (60) down to (0); the decrement after (0) gives
            // -1, which posts message 2.
            if (msg.what == 1) {
                mSendAgainBtn.setText("(" + reckonTime + ")");

                reckonTime--;
                if (reckonTime < 0) {
                    mReckonHandler.sendEmptyMessage(2);
                } else {
                    mReckonHandler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                // Message 2 ends the countdown by restoring the send label, enabling the button
                // and resetting the count for the next send.
                mSendAgainBtn.setText(InternationalizationHelper.getString("JX_Send"));
                mSendAgainBtn.setEnabled(true);

                reckonTime = 60;
            }
        }
    };

    //发送短信验证码的接口
    private void verifyTelephone(String phoneNumber, String imagecode) {

        HashMap<String, String> params = new HashMap<String, String>();
        // The device's language code goes with the request, alongside the area code and the
        // captcha text.
        String language = Locale.getDefault().getLanguage();
        params.put("language", language);
        params.put("areaCode", String.valueOf(mobilePrefix));
        params.put("telephone", phoneNumber);
        params.put("imgCode", imagecode);
        params.put("isRegister", String.valueOf(1));
        params.put("version", "1");

        // The mobile format check applies only to prefix 86; numbers with other prefixes are sent
        // unchecked. It runs before the dialog opens, so a rejected number shows only a toast.
        if (!StringUtils.isMobileNumber(phoneNumber) && mobilePrefix == 86) {
            Toast.makeText(this, InternationalizationHelper.getString("JX_Input11phoneNumber"), Toast.LENGTH_SHORT).show();
            return;
        }

        // Cancelling the progress dialog drops every queued request tagged verifyTelephone, which
        // is the tag set on the SMS request below.
        DialogHelper.showDefaulteMessageProgressDialogAddCancel(this, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelAll("verifyTelephone");
            }
        });
        StringJsonObjectRequest<Code> request = new StringJsonObjectRequest<>(mConfig.SEND_AUTH_CODE, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogHelper.dismissProgressDialog();
                Toast.makeText(RegisterActivity.this, InternationalizationHelper.getString("JXServer_ErrorNetwork"), Toast.LENGTH_SHORT).show();
            }
        }, new StringJsonObjectRequest.Listener<Code>() {

            @Override
            public void onResponse(ObjectResult<Code> result) {
                DialogHelper.dismissProgressDialog();
                // Only a success code starts the countdown; otherwise the server's message is
                // shown and the button stays enabled.
                if (result.getResultCode() == Result.CODE_SUCCESS) {
                    Log.e(TAG, "onResponse: auth code received");
                    mSendAgainBtn.setEnabled(false);

                    // Disabling the button before the first tick stops repeat sends until message
                    // 2 enables it again.
                    mReckonHandler.sendEmptyMessage(1);

                } else {
                    Toast.makeText(RegisterActivity.this, result.getResultMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, Code.class, params);
        request.setTag("verifyTelephone");
        addDefaultRequest(request);
    }


    private void nextStep() {
        String phoneNumber = mPhoneNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same rule as the SMS request: only prefix 86 numbers must pass the mobile format check.
        if (!StringUtils.isMobileNumber(phoneNumber) && mobilePrefix == 86) {
            Toast.makeText(this, "手机格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        String authCode = mAuthCodeEdit.getText().toString().trim();
        // Only emptiness is checked here; the code itself is verified by the server when
        // registration completes.
        if (TextUtils.isEmpty(authCode)) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(RegisterActivity.this, RegisterPasswordActivity.class);

        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        // The prefix is passed as a string under the area code key for the password screen's
        // registration request.
        intent.putExtra(EXTRA_AREA_CODE, mobilePrefix + "");            //区号
        intent.putExtra(EXTRA_RANDCODE, authCode);            //验证码由服务器在注册时核对

        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the password
        // screen does not return here.
        finish();

    }
}
