/*
 * Runs the first registration step: the user enters a phone number, asks for a verification code,
 * and submits the number and code once the agreement box is ticked. Clicks go to a
 * RegisterActivity_Presenter, which is built in onResume with this activity as its view. The view
 * methods implemented here update the get-code label and its enabled state, fill the code field,
 * and show toasts or a loading dialog. goRegisterInfoActivity passes the secret it receives and
 * the typed phone number to RegisterInfo, then closes this screen.
 */
package com.norlatro.itferservice.Register.View;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Register.Presenter.RegisterActivity_Presenter;
import com.norlatro.itferservice.Utils.AppUtils;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener,RegisterActivity_ViewInterface {

    private TextView textView_version;
    private EditText phoneNumber;
    private EditText captcha;
    private TextView getCaptcha;
    private Button nextStep;
    private CheckBox tiaokuanzhengce;
    private TextView tiaokuanzhengce_text;
    private ImageView arrowBack;//返回注册按钮
    /**
     * Null until the first onResume and nulled again in onDestroy, so clicks and dialog cancels
     * only reach it while the activity is resumed or paused.
     */
    private RegisterActivity_Presenter presenter;

    private ProgressDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_logistics);
        initView();
    }

    private void initView(){
        textView_version=(TextView)findViewById(R.id.register_version);
        // The label is a fixed prefix followed by the installed version name from AppUtils.
        textView_version.setText("后勤专版"+ AppUtils.getVersionName(MyApplication.getContext()));
        phoneNumber=(EditText)findViewById(R.id.Register_phone_number);
        captcha=(EditText)findViewById(R.id.Register_captcha);
        getCaptcha=(TextView)findViewById(R.id.Register_get_captcha);
        // The get-code view, the next-step button and the back arrow all share this onClick, which
        // tells them apart by view id.
        getCaptcha.setOnClickListener(this);
        nextStep=(Button)findViewById(R.id.Register_next_step);
        nextStep.setOnClickListener(this);
        arrowBack=(ImageView)findViewById(R.id.Register_bar_back);
        arrowBack.setOnClickListener(this);
        tiaokuanzhengce=(CheckBox)findViewById(R.id.tiaokuanzhengce);
        tiaokuanzhengce_text=(TextView)findViewById(R.id.tiaokuanzhengce_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Register_bar_back:
                finish();
                break;
            case R.id.Register_get_captcha:
                // The raw field text goes to the presenter unchanged; any format checking happens
                // there.
                presenter.getYanZhengMa(phoneNumber.getText().toString());
                break;
            case R.id.Register_next_step:
                // The agreement box has to be ticked before the phone number and code are sent;
                // otherwise only a toast is shown.
                if(tiaokuanzhengce.isChecked()) {
                    presenter.dealYanZhengMa(phoneNumber.getText().toString(), captcha.getText().toString());
                }else {
                    Toast.makeText(this,"请勾选已同意用户协议",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Made on the first resume and kept, so a running countdown or request carries on across
        // a pause; onDestroy releases it.
        if(presenter==null){
            presenter=new RegisterActivity_Presenter(this);
        }
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this,toast,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCountTime(int time) {
        // Shows the remaining seconds on the get-code view, so 59 becomes "59 s".
        getCaptcha.setText(time+" s");
    }

    @Override
    public void showYanZhengMa(String code) {
        captcha.setText(code);
    }

    @Override
    public void setButtonClickAble(boolean isClickAble) {
        // The get-code view stays disabled until it is re-enabled here or by the dialog's cancel
        // listener.
        getCaptcha.setEnabled(isClickAble);
    }

    @Override
    public void setButtonText(String text) {
        getCaptcha.setText(text);
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // The dialog is built on the first call and reused afterwards. Touching outside does not
        // cancel it, but cancelling it (for example with the back key) calls onDestry on the
        // current presenter, which drops the request and the countdown; the get-code button is
        // then restored.
        if(loadDialog==null){
            loadDialog=new ProgressDialog(this);
            loadDialog.setMessage("正在请求，请稍后...");
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.onDestry();
                    setButtonText("获取验证码");
                    setButtonClickAble(true);
                }
            });
        }
        if(show){

            loadDialog.show();
        }else {
            loadDialog.dismiss();
        }
    }

    @Override
    public void goRegisterInfoActivity(String secreCode) {
        Intent intent=new Intent(this, RegisterInfo.class);
        // RegisterInfo.initView reads these two extras under the keys "secret" and "phone".
        intent.putExtra("secret",secreCode);
        intent.putExtra("phone",phoneNumber.getText().toString());
        startActivity(intent);
        // Finishing here means that leaving RegisterInfo does not come back to this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work before the reference is dropped.
        presenter.onDestry();
        presenter=null;
    }
}
