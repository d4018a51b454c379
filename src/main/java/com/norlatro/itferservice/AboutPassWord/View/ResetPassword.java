/*
 * Second recovery step: takes the secret_code passed by ForgotPassword, checks the two
 * new-password entries and posts them to the reset endpoint. There is no presenter here; the
 * activity builds the Retrofit service from MyHttpHelper and subscribes itself, running the
 * request on the io scheduler and handling results on the main thread. Its subscriber goes into a
 * CompositeSubscription, which onDestroy unsubscribes. Whatever status the server returns, the
 * activity shows a toast and then finishes.
 */
package com.norlatro.itferservice.AboutPassWord.View;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.AboutPassWord.Bean.PostNewKey_Bean;
import com.norlatro.itferservice.AboutPassWord.Model.RessetPassword_Service;
import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.AppUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResetPassword extends AppCompatActivity implements View.OnClickListener, BaseViewInterface {
    private static final String TAG="ResetPassword>>>>>>>>>>";
  private   Button send;
    private ImageView arrowBack;
    private TextView textView_version;

    private EditText newPassword,renewPassword;
    //输入的密码
    private String newPwd,renewPwd;
    //重置密码API访问相关API
    private String secret_code;
    private ProgressDialog progressDialog;
    private CompositeSubscription compositeSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        //接收参数，如果出现传参问题，则结束此页面返回
        secret_code=getIntent().getStringExtra("secret_code");
        // A missing or empty extra leaves nothing to send with the new password, so the screen is
        // closed.
        if (TextUtils.isEmpty(secret_code)) finish();

        compositeSubscription=new CompositeSubscription();
        textView_version=(TextView)findViewById(R.id.resetpassword_version);
        textView_version.setText("后勤专版"+ AppUtils.getVersionName(MyApplication.getContext()));
        newPassword= (EditText)findViewById(R.id.resetpwd_new_password);
        renewPassword=(EditText)findViewById(R.id.resetpwd_renew_password);
        newPassword.setOnClickListener(this);
        renewPassword.setOnClickListener(this);
        send=(Button)findViewById(R.id.resetpwd_send);
        send.setOnClickListener(this);
        arrowBack=(ImageView)findViewById(R.id.resetpwd_bar_back);
        arrowBack.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.resetpwd_bar_back:
                finish();
                break;
            case R.id.resetpwd_send:
                newPwd= newPassword.getText().toString();
                renewPwd= renewPassword.getText().toString();
                xiugaiPassWord(newPwd,renewPwd);

                break;
        }
    }
    /**
     * newKey and renewKey are the two entries of the new password. Checks run in order: both filled,
     * equal, then 6 to 12 characters. For example, "abc123" passes and "abc12" fails.
     */
    private void xiugaiPassWord(String newKey, String renewKey) {
        if (TextUtils.isEmpty(newKey) || TextUtils.isEmpty(renewKey)) {
            showToast("密码不能为空！");
            return;
        }
        if (!newKey.equals(renewKey)) {
            showToast("两次输入密码不同！请重新输入！");
            return;
        }
        // Length is checked only after the two entries match, so newKey stands for both.
        if (newKey.length()>12||newKey.length()<6){
            showToast("密码格式错误！");
            return;
        }
        Subscriber<MyHttpResult<String>> untilSubscriber
                = new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                showToast(e.getMessage());

            }

            @Override
            public void onNext(MyHttpResult<String> stringMyHttpResult) {
                // Both branches finish the activity, so a failed reset also closes this screen,
                // after a toast that puts a failure prefix before the server message.
                if (stringMyHttpResult.getStatus() == 0) {
                    showToast(stringMyHttpResult.getMsg());
                    finish();
                } else {
                    showToast("重置失败！"+stringMyHttpResult.getMsg());
                    finish();

                }
            }
        };
        //需要向服务器发送secret_code和password
        PostNewKey_Bean postNewKey_bean=new PostNewKey_Bean(renewKey,secret_code);
        Log.e(TAG, "xiugaiPassWord: >>>>>>>>>>sending reset request" );
        // A new service proxy is created from the shared Retrofit instance on every send.
        // subscribeOn keeps the network call off the main thread, and observeOn brings the
        // callbacks back, so toasts and finish run on the UI thread.
        MyHttpHelper.getInstance().getRetrofit().create(RessetPassword_Service.class)
                .ressetPassword(postNewKey_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(untilSubscriber);
        // Tracked so that onDestroy can stop delivery if the activity closes while the request is
        // still running.
        compositeSubscription.add(untilSubscriber);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        // Built on first use with a fixed message. Unlike the first screen's dialog, this one
        // stays cancelable.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(this);
            progressDialog.setMessage("正在请求...");
        }
        if (isShow){
            progressDialog.show();
        }else {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!compositeSubscription.isUnsubscribed()){
            compositeSubscription.unsubscribe();
        }
    }
}
