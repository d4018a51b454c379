/*
 * Screen for resetting the wallet password by SMS code: the user enters a phone number, asks for a
 * code, then types the code and a new password twice. Clicks arrive in onClick, which checks input
 * locally and passes it to a Change_TEL_Presenter built with this activity as its view. The
 * presenter answers through the interface callbacks below, which update the get-code text, show
 * toasts or the loading dialog, and close the screen via goZhifu. The presenter is shared by
 * onClick, the loading dialog's cancel listener and onDestroy.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.View;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter.Change_TEL_Presenter;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.Change_TEL_ViewInterface;
import com.norlatro.itferservice.R;

public class Wallet_Forgot_PWD extends AppCompatActivity implements View.OnClickListener,
        Change_TEL_ViewInterface

{
    @Bind(R.id.wallet_forgot_pwd_arrowback)
    ImageView walletForgotPwdArrowback;
    @Bind(R.id.wallet_forgot_pwd_phonenum)
    EditText walletForgotPwdPhonenum;
    @Bind(R.id.wallet_forgot_pwd_getsecnum)
    TextView walletForgotPwdGetsecnum;
    @Bind(R.id.wallet_forgot_pwd_secretcode)
    EditText walletForgotPwdSecretcode;
    @Bind(R.id.wallet_forgot_pwd_new_password)
    EditText walletForgotPwdNewPassword;
    @Bind(R.id.wallet_forgot_pwd_renew_password)
    EditText walletForgotPwdRenewPassword;
    @Bind(R.id.wallet_forgot_pwd_complete)
    Button walletForgotPwdComplete;
    private ProgressDialog loadDialog;
    private Change_TEL_Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_wallet_forgot_pwd);
        // Binding must follow setContentView, since the seven fields are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);

        presenter = new Change_TEL_Presenter(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops a pending request and the code countdown with the screen.
        presenter.onDestry();
    }

    @OnClick({R.id.wallet_forgot_pwd_arrowback, R.id.wallet_forgot_pwd_complete, R.id.wallet_forgot_pwd_getsecnum})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.wallet_forgot_pwd_arrowback:
                finish();
                break;
            case R.id.wallet_forgot_pwd_getsecnum:
                // Sends the phone text as typed, with the fixed argument "3"; no local check on
                // the number is made here.
                presenter.getYanZhengMa(walletForgotPwdPhonenum.getText().toString(), "3");
                break;
            case R.id.wallet_forgot_pwd_complete:
                // Only the two new-password fields are compared, as plain strings; two empty
                // fields count as equal and still reach the presenter, with the fixed argument
                // "PWD".
                if (!walletForgotPwdNewPassword.getText().toString().equals(walletForgotPwdRenewPassword.getText().toString()))
                {
                    showToast("两次输入的密码不相同，请重新输入！");
                } else
                {
                    presenter.dealYanZhengMa(walletForgotPwdPhonenum.getText().toString(), walletForgotPwdSecretcode.getText().toString(),
                            walletForgotPwdNewPassword.getText().toString(), "PWD");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCountTime(int countTime)
    {
        // Shows the remaining seconds on the get-code text, e.g. 60 becomes "60 s".
        walletForgotPwdGetsecnum.setText(countTime + " s");
    }

    @Override
    public void setButtonText(String name)
    {
        walletForgotPwdGetsecnum.setText(name);
    }


    @Override
    public void showLoadingDialog(boolean isshow)
    {
        // The dialog is built on the first call and reused, so later show and hide calls act on
        // the same instance.
        if (loadDialog == null)
        {
            loadDialog = new ProgressDialog(this);
            loadDialog.setMessage("正在请求，请稍后...");
            // Touches outside cannot close it, but a cancel such as the back key still runs the
            // listener, which calls presenter.onDestry.
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    presenter.onDestry();
                }
            });
        }
        if (isshow)
        {
            loadDialog.show();
        } else
        {
            loadDialog.dismiss();
        }
    }

    @Override
    public void goLogin(String mobileNumber)
    {

    }

    @Override
    public void setButtonClickAble(boolean isAble)
    {
        // Enables or disables the get-code text, whose clicks otherwise reach onClick.
        walletForgotPwdGetsecnum.setEnabled(isAble);
    }

    @Override
    public void goZhifu()
    {
        finish();
    }
}
