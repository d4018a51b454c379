/*
 * Screen for changing the signed-in user's password. initView installs a save listener that checks
 * the three inputs in a fixed order and, if all pass, calls changekey. changekey posts the user id
 * and both passwords to user/modifyPassword through Retrofit and RxJava; the request runs on the
 * io scheduler and its result is delivered on the main thread. There a subscriber toggles the
 * progress dialog and shows the server's message, closing the screen on status 0. The subscriber
 * is held in a CompositeSubscription that onDestroy unsubscribes before the views are unbound.
 */
package com.norlatro.itferservice.PersonalCenter.ChangeKey;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.AppUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Personalcenter_Change_PWD extends AppCompatActivity implements View.OnClickListener {
    private ImageView arrowBack;
    private ProgressDialog progressDialog;
    /**
     * Holds the subscriber of each request so onDestroy can cancel them together.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Bind(R.id.changepwd_old_password)
    EditText changepwdOldPassword;
    @Bind(R.id.changepwd_new_password)
    EditText changepwdNewPassword;
    @Bind(R.id.changepwd_renew_password)
    EditText changepwdRenewPassword;
    @Bind(R.id.changepwd_save)
    Button changepwdSave;
    @Bind(R.id.personalcenter_change_pwd_version)
    TextView textView_version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_change_pwd);
        ButterKnife.bind(this);
        arrowBack = (ImageView) findViewById(R.id.personalcenter_change_pwd_arrow_back);
        arrowBack.setOnClickListener(this);
        initView();
    }

    private void initView() {
        // The version name from AppUtils follows a fixed label.
        textView_version.setText("后勤专版" + AppUtils.getVersionName(MyApplication.getContext()));
        changepwdSave.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Checks run in order and the first failure shows its toast and stops. Example:
                // old "abc", new "abc", repeat "abc" passes the first three checks and fails the
                // fourth.
                if (TextUtils.isEmpty(changepwdOldPassword.getText().toString())) {
                    showToast("旧密码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(changepwdNewPassword.getText().toString())) {
                    showToast("新密码不能为空！");
                    return;
                }
                // String.equals is exact, so a repeat that differs only in case or spaces fails,
                // and so does an empty repeat with a non-empty new password.
                if (!changepwdNewPassword.getText().toString().equals(changepwdRenewPassword.getText().toString())) {
                    showToast("新密码不一致！");
                    return;
                }
                // Reached only when new and repeat match, so this compares old against the
                // confirmed new value.
                if (changepwdOldPassword.getText().toString().equals(changepwdNewPassword.getText().toString())) {
                    showToast("新密码不能和原密码相同！");
                    return;
                }
                changekey(changepwdOldPassword.getText().toString(), changepwdNewPassword.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still running is cancelled, so its reply no longer reaches this screen.
        if (!compositeSubscription.isUnsubscribed()) compositeSubscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    private void changekey(String oldKey, String newKey) {
        // Guard inside changekey itself, so no request is built with an empty password.
        if (TextUtils.isEmpty(oldKey) || TextUtils.isEmpty(newKey)) {
            showToast("信息不能为空！");
            return;
        }
        // onStart runs on the subscribing thread, here the main thread from the click, before the
        // request is made. Both onCompleted and onError close the dialog so it never stays up.
        // onError also says that the change failed.
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(true);
            }

            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                showToast("修改失败");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                // Status 0 shows the server's message and closes the screen; any other status
                // shows the message and leaves the inputs for another try.
                if (myHttpResult.getStatus() == 0) {
                    showToast(myHttpResult.getMsg());
                    finish();
                } else {
                    showToast(myHttpResult.getMsg());
                }
            }
        };
        // Builds the request body from the current user's id and both passwords.
        Post_ChangeKey_bean post_changeKey_bean = new Post_ChangeKey_bean(UserDatasUtils.getCurUser().getUserID(),oldKey,newKey);
        // The service proxy is created for each request. subscribeOn runs the call on io, and
        // observeOn moves the callbacks to the main thread so they can update the dialog and
        // toasts.
        MyHttpHelper.getInstance()
                .getRetrofit()
                .create(XiuGaiKey.class)
                .changeKey(post_changeKey_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Added after subscribe so that unsubscribing the composite in onDestroy cancels this
        // request.
        compositeSubscription.add(subscriber);
    }


    /**
     * Created on first use and reused, so show and dismiss always act on the same dialog.
     */
    private void showLoadingDialog(boolean isShow) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private void showToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personalcenter_change_pwd_arrow_back) {
            finish();
        }
    }


    /**
     * Retrofit interface: changeKey posts the bean as the request body to a path relative to the
     * base URL set in MyHttpHelper.
     */
    interface XiuGaiKey {
        @POST("user/modifyPassword")
        Observable<MyHttpResult> changeKey(@Body Post_ChangeKey_bean post_changeKey_bean);
    }

    /**
     * Request body for the password change; as a non-static inner class each instance also holds a
     * reference to the activity.
     */
    class Post_ChangeKey_bean {
        private String user_id;
        private String old_password;
        private String new_password;

        public Post_ChangeKey_bean(String user_id, String old_password, String new_password) {
            this.user_id = user_id;
            this.old_password = old_password;
            this.new_password = new_password;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOld_password() {
            return old_password;
        }

        public void setOld_password(String old_password) {
            this.old_password = old_password;
        }

        public String getNew_password() {
            return new_password;
        }

        public void setNew_password(String new_password) {
            this.new_password = new_password;
        }
    }

}
