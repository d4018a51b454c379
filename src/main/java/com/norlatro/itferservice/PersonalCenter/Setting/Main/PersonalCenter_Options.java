/*
 * Builds the settings screen. onCreate finds each row, makes this activity its click listener and
 * fills in the version label. onClick then closes the activity, opens the service centre, system
 * notice or feedback screen, or starts an update check. For the check, a PersonalMainPresenter is
 * given this activity as its UpdateInterface, so its replies land in showToast and goUpdate. The
 * other two interface methods do nothing here.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.Main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.Main.PersonalCenter_Fragment;
import com.norlatro.itferservice.PersonalCenter.Main.PersonalMainPresenter;
import com.norlatro.itferservice.PersonalCenter.Main.UpdateInterface;
import com.norlatro.itferservice.PersonalCenter.Main.campusBean;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View.PersonalCenter_Feedback;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View.PersonalCenter_Options_ServiceCenter;
import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.View.PersonalCenter_SysNotice;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.AppUtils;

/**
 * Settings screen. Every row registers this activity as its listener, and onClick sorts the taps
 * by view id. 关于 runs the personal centre's update check, whose results come back through
 * UpdateInterface.
 */
public class PersonalCenter_Options extends AppCompatActivity implements View.OnClickListener, UpdateInterface {
    private TextView textView_bar_back;
    private TextView textView_service_center, feedback;
    private TextView sysnotice, about;
    private TextView version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_options);
        version= (TextView) findViewById(R.id.setting_version);
        // Concatenating with an empty string turns a null version name into the text "null"
        // instead of throwing.
        version.setText(AppUtils.getVersionName(MyApplication.getContext()) + "");
        textView_bar_back = (TextView) findViewById(R.id.personalcenter_options_arrow_back);
        textView_bar_back.setOnClickListener(this);
        textView_service_center = (TextView) findViewById(R.id.service_center);
        textView_service_center.setOnClickListener(this);
        feedback = (TextView) findViewById(R.id.personalcenter_feedback);
        feedback.setOnClickListener(this);
        sysnotice = (TextView) findViewById(R.id.personalcenter_sysnotice);
        sysnotice.setOnClickListener(this);
        about = (TextView) findViewById(R.id.personalcenter_about);
        about.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row registered in onCreate has a case here. A tap on any other view falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.personalcenter_options_arrow_back:
                finish();
                break;
            case R.id.service_center:
                intent = new Intent(this, PersonalCenter_Options_ServiceCenter.class);
                startActivity(intent);
                break;
            case R.id.personalcenter_sysnotice:
                intent = new Intent(this, PersonalCenter_SysNotice.class);
                intent.putExtra("title", "系统通知");
                startActivity(intent);
                break;
            case R.id.personalcenter_feedback:
                intent = new Intent(this, PersonalCenter_Feedback.class);
                startActivity(intent);
                break;
            case R.id.personalcenter_about:
                // A fresh presenter is built on every tap and is not kept in a field. It is handed
                // the installed version code, read through PersonalCenter_Fragment's static
                // helper, and reports back to this activity.
                new PersonalMainPresenter(this).getUpdate(PersonalCenter_Fragment.getVersionCode(MyApplication.getContext()));
                break;
        }
    }

    @Override
    public void showToast(String str) {
        // Uses the application context, so the toast is not tied to this activity's window.
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goUpdate(String fileName) {
        // Opens the download link of the new version, as the personal centre does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyHttpHelper.getInstance().BASE_URL() + "files/downloadApk/" + fileName));
        // The URL is plain concatenation with no separator added. For a file name app.apk it is
        // BASE_URL() followed by files/downloadApk/app.apk, so any slash before files must come
        // from BASE_URL(). The ACTION_VIEW intent hands that address to whichever app views it.
        startActivity(intent);
    }

    /**
     * Not needed on this screen. The body stays empty.
     */
    @Override
    public void setRegion() {
    }

    /**
     * Campus results are ignored here.
     */
    @Override
    public void getCampus(campusBean campus, boolean isSuccess) {
    }
}
