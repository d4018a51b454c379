/*
 * Screen for editing the user's signature. It shows the current name and a round avatar, blocks
 * typed single spaces, and sends non-empty text through PersonalInfo_Presenter.changeQianming.
 * When the presenter calls success, the text is saved to preferences under "qianming" and the
 * screen closes. As a view interface, it only implements showToast and success in a meaningful
 * way.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter.PersonalInfo_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.GlideCircleTransform;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;

public class Change_Qianming extends AppCompatActivity implements View.OnClickListener ,PersonalCenter_PersonalInfo_ViewInterface{
    @Bind(R.id.change_qianming_btn)Button btn;
    @Bind(R.id.change_qianming_credit)TextView credit;
    @Bind(R.id.change_qianming_mess)EditText mess;
    @Bind(R.id.change_qianming_usericon)ImageView icon;
    @Bind(R.id.change_qianming_username)TextView name;
    @Bind(R.id.change_qianming_arrow_back)ImageView arrowback;
    private PersonalInfo_Presenter presenter;
    private InputFilter filter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_change_qianming);
        ButterKnife.bind(this);
        btn.setOnClickListener(this);
        arrowback.setOnClickListener(this);
        name.setText(UserDatasUtils.getUserName());
        Glide.with(this).load(UserDatasUtils.getUserICON()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.bg_no_photo).transform(new GlideCircleTransform(this)).into(icon);
        // When the inserted text equals " ", it is replaced with empty text so the space is
        // dropped; returning null keeps any other input as typed.
        filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ")){
                    return  "";
                }
                return null;
            }
        };
        mess.setFilters(new InputFilter[]{filter});
        presenter=new PersonalInfo_Presenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.change_qianming_btn:
                    String s=mess.getText().toString();
                    // Only an empty box is rejected. The uid comes from the current user held by
                    // UserDatasUtils.
                    if (TextUtils.isEmpty(s)){
                        showToast("修改个性签名时内容不能为空哦！");
                    }else {
                        presenter.changeQianming(UserDatasUtils.getCurUser().getUserID(),s);
                    }
                    break;
            case R.id.change_qianming_arrow_back:
                    finish();
                    break;
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(Change_Qianming.this,str,Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: the signature request never calls this method.
     */
    @Override
    public void showLoadingDialog(boolean isShow) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a signature request still in flight and drops the presenter's reference to this
        // activity.
        presenter.onDestry();
    }

    @Override
    public void loadingUserImage(String iconName) {

    }
    @Override
    public void success() {
        // The text still in the box is what gets stored, so it matches what was sent unless it was
        // edited while the request ran.
        SharedPreferencesUtils.setParam(MyApplication.getContext(),"qianming",mess.getText().toString());
        finish();
    }
}
