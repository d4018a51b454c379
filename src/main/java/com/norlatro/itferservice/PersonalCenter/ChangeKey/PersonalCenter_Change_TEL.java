/*
 * Screen for changing the account's phone number: it collects the new number, a verification code
 * and the password, and passes them to a presenter. The presenter answers through the
 * view-interface methods here to show toasts, the countdown on the get-code text, the loading
 * dialog and the final move to login. onCreate binds the views and makes this activity the click
 * listener for the back arrow, the get-code text and the next button. It then creates the
 * presenter with this activity as its view. Both onDestroy and cancelling the loading dialog call
 * the presenter's onDestry.
 */
package com.norlatro.itferservice.PersonalCenter.ChangeKey;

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

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter.Change_TEL_Presenter;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.Change_TEL_ViewInterface;
import com.norlatro.itferservice.R;

public class PersonalCenter_Change_TEL extends AppCompatActivity implements View.OnClickListener ,
        Change_TEL_ViewInterface{


    @Bind(R.id.change_tel_getsecnum)
    TextView getSecNum;
    @Bind(R.id.change_tel_telnum)
    EditText telNum;
    @Bind(R.id.change_tel_secnum)
    EditText secNum;
    @Bind(R.id.change_tel_next)
    Button next;
    @Bind(R.id.change_tel_arrow_back)
    ImageView arrowback;
    @Bind(R.id.change_tel_pwd)
    EditText pwd;


    private ProgressDialog loadDialog;
    private Change_TEL_Presenter presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_change_telnum);
        // Binding has to follow setContentView so the ids resolve in the inflated layout, and it
        // has to precede the listener calls below, which use the bound fields.
        ButterKnife.bind(this);
        arrowback.setOnClickListener(this);
        getSecNum.setOnClickListener(this);
        next.setOnClickListener(this);

        presenter = new Change_TEL_Presenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request and the code countdown with the screen.
        presenter.onDestry();
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, so the view id picks the action.
        switch (v.getId()){
            case R.id.change_tel_arrow_back:
                finish();
                break;
            case R.id.change_tel_getsecnum:
                // The typed number is passed unchecked by this class, together with the fixed
                // argument "2".
                presenter.getYanZhengMa(telNum.getText().toString(), "2");
                break;
            case R.id.change_tel_next:
                // Sends number, code and password as typed, plus the fixed tag "TEL"; no field is
                // checked here.
                presenter.dealYanZhengMa(telNum.getText().toString(), secNum.getText().toString(),
                        pwd.getText().toString(),"TEL");
                break;
        }
    }

    @Override
    public void showToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCountTime(int s) {
        // Renders the remaining seconds, e.g. s = 45 shows "45 s" in place of the get-code label.
        getSecNum.setText(s + " s");
    }

    @Override
    public void setButtonText(String s) {
        getSecNum.setText(s);

    }

    @Override
    public void showLoadingDialog(boolean isshow) {
        // The dialog is built once on first use and reused for later show and dismiss calls.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setMessage("正在请求，请稍后...");
            // Outside taps cannot close it, but a cancel (such as the back key) still reaches the
            // listener below.
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog stops the presenter's work the same way leaving the
                    // screen does.
                    presenter.onDestry();
                }
            });
        }

        if (isshow) {
            loadDialog.show();
        }else {
            loadDialog.dismiss();
        }
    }

    @Override
    public void goLogin(String phone) {
        // Closes every activity through the application object and goes to the login screen.
        MyApplication.getInstance().exitAllActivityAndGoLogin();
    }

    @Override
    public void goZhifu() {

    }

    @Override
    public void setButtonClickAble(boolean b) {
        // Turns taps on the get-code text on or off.
        getSecNum.setEnabled(b);
    }
}
