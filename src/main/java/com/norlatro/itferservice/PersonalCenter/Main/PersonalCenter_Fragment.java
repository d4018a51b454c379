/*
 * Personal-center screen: onCreate inflates the layout, creates the presenter with this activity
 * as its callback, and registers the activity as click listener on each tappable view. onResume
 * reloads the avatar and nickname from shared preferences. onClick opens the matching screen, asks
 * to confirm logout, or starts an update check with the installed version code. The presenter
 * answers later on the main thread through UpdateInterface: goUpdate opens a download URL and
 * showToast shows messages. onDestroy passes on to the presenter so that requests still pending
 * are cancelled.
 */
package com.norlatro.itferservice.PersonalCenter.Main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyWork.MyPublish.View.MyWork_MyPublish;
import com.norlatro.itferservice.MyWork.MyPublish.View.MyWork_MyPublish_Son;
import com.norlatro.itferservice.PersonalCenter.mywork.View.MyWork_MyGrab;
import com.norlatro.itferservice.PersonalCenter.mywork.View.MyWork_MyGrab_Son;
import com.norlatro.itferservice.PersonalCenter.Certification.PersonalCenter_Certification;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.PersonalCenter_PersonalInfo;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View.PersonalCenter_Feedback;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View.PersonalCenter_Options_ServiceCenter;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.PersonalCenter_Wallet;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.PersonalCenter.Setting.Main.PersonalCenter_Options;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Extends AppCompatActivity despite its name, and is both the single click listener for every
 * tappable view and the callback object the presenter reports to.
 */
public class PersonalCenter_Fragment extends AppCompatActivity implements View.OnClickListener, UpdateInterface {
    private static final String TAG = "PersonalCenter_Fragment调试信息》》》》";
    private String mParam1;
    private Context context;
    private String mParam2;
    //返回按钮
    private ImageView back;
    //钱包
    private TextView wallet;
    private String user_id;
    private TextView userName;
    private ImageView personalInfo;
    private TextView feedback;
    private TextView textView_personalcenter_about;
    private Button exit;
    private String verName;
    /**
     * Created in onCreate with this activity as its UpdateInterface; its subscriptions are
     * released in onDestroy.
     */
    private PersonalMainPresenter presenter;
    private TextView textView_service_center;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personal_center);
        // Built before any listener is registered, so a click on the about entry always finds a
        // presenter to call.
        presenter = new PersonalMainPresenter(this);

        //钱包
        wallet = findViewById(R.id.personalcenter_wallet);
        wallet.setOnClickListener(this);
        //退出登录
        exit = findViewById(R.id.personalcenter_exit);
        exit.setOnClickListener(this);
        //关于
        textView_personalcenter_about = findViewById(R.id.personalcenter_about);
        textView_personalcenter_about.setOnClickListener(this);

        //头像
        personalInfo = findViewById(R.id.personalcemter_personalinfo);
        personalInfo.setOnClickListener(this);
        userName = findViewById(R.id.personalcenter_user_name);
        //维修服务
        textView_service_center = findViewById(R.id.service_center);
        textView_service_center.setOnClickListener(this);

        //返回按钮
        back = findViewById(R.id.OrderDetail_bar_back);
        back.setOnClickListener(this);
        feedback = findViewById(R.id.personalcenter_feedback);
        feedback.setOnClickListener(this);
        //认证
        findViewById(R.id.personalcenter_certification).setOnClickListener(this);
        //我发的单、我接的单
        findViewById(R.id.personalcenter_mypublish).setOnClickListener(this);
        findViewById(R.id.personalcenter_mygrab).setOnClickListener(this);
        findViewById(R.id.personalcenter_mypublish_daifukuan).setOnClickListener(this);
        findViewById(R.id.personalcenter_mygrab_jinxingzhong).setOnClickListener(this);
        //设置
        findViewById(R.id.personalcenter_options).setOnClickListener(this);
        user_id = (String) SharedPreferencesUtils.getParam(MyApplication.getContext(), "userId", "");

        //时间戳设置
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String date = df.format(new Date());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than only in onCreate means avatar or nickname values saved to
        // shared preferences while another screen was on top show up as soon as this screen
        // returns.
        updateView();
    }

    //更新视图绑定数据
    private void updateView() {
        // user_logo is shown while the image loads and again if the load fails, so the view never
        // stays blank; dontAnimate stops Glide from cross-fading over the placeholder.
        Glide.with(this).load(SharedPreferencesUtils.getUserIcon())
                .placeholder(R.drawable.user_logo)
                .error(R.drawable.user_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate().into(personalInfo);
        // Falls back to an empty string when no nickname has been stored, leaving the name view
        // blank.
        userName.setText((String) SharedPreferencesUtils.getParam(
                MyApplication.getContext(), "nickName", ""));
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View view) {
        // Each case matches one view registered in onCreate; any other id falls through to default
        // and does nothing.
        switch (view.getId()) {
            // 返回
            case R.id.OrderDetail_bar_back:
                finish();
                break;
            case R.id.personalcemter_personalinfo:
                //个人信息
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), PersonalCenter_PersonalInfo.class);
                startActivity(intent);
                break;
            case R.id.personalcenter_about:
                //检测更新
                presenter.getUpdate(getVersionCode(MyApplication.getContext()));
                break;
            case R.id.personalcenter_exit:
                showExitDialog();
                break;
            case R.id.personalcenter_feedback:
                //用户反馈
                Intent intent1 = new Intent(this, PersonalCenter_Feedback.class);
                startActivity(intent1);
                break;
            case R.id.personalcenter_wallet:
                //钱包
                Intent intent3 = new Intent();
                intent3.setClass(getApplicationContext(), PersonalCenter_Wallet.class);
                startActivity(intent3);
                break;
            case R.id.personalcenter_certification:
                //认证
                startActivity(new Intent(this, PersonalCenter_Certification.class));
                break;
            case R.id.personalcenter_mypublish:
                // The title extra gives the opened list screen its heading; the two sub-list
                // entries below pass their own titles the same way.
                startActivity(new Intent(this, MyWork_MyPublish.class).putExtra("title", "我发的单"));
                break;
            case R.id.personalcenter_mygrab:
                startActivity(new Intent(this, MyWork_MyGrab.class));
                break;
            case R.id.personalcenter_mypublish_daifukuan:
                startActivity(new Intent(this, MyWork_MyPublish_Son.class).putExtra("title", "待付款"));
                break;
            case R.id.personalcenter_mygrab_jinxingzhong:
                startActivity(new Intent(this, MyWork_MyGrab_Son.class).putExtra("title", "进行中"));
                break;
            case R.id.service_center:
                //维修服务
                Intent intent4 = new Intent(this, PersonalCenter_Options_ServiceCenter.class);
                startActivity(intent4);
                break;
            case R.id.personalcenter_options:
                //设置
                startActivity(new Intent(this, PersonalCenter_Options.class));
                break;
            default:
                break;
        }
    }


    /**
     * 退出Dialog提示
     */
    private void showExitDialog() {
        // Only the positive button has a listener; the negative button passes null, so tapping it
        // just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("您确定退出登录？")
                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hands logout to the application object, which closes the open activities and
                // returns to login.
                MyApplication.getInstance().exitAllActivityAndGoLogin();
            }
        });
        builder.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes every pending request so no result is delivered to this destroyed activity.
        presenter.onDestroy();
    }

    @Override
    public void showToast(String s) {
        // Uses the application context so a toast still on screen does not keep this activity
        // alive.
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goUpdate(String s) {
        //跳转到浏览器进行下载更新
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The server's file name is appended unchanged, e.g. "app.apk" gives BASE_URL() +
        // "files/downloadApk/app.apk"; ACTION_VIEW hands that URL to whatever app handles it,
        // normally a browser that downloads the file.
        Uri url = Uri.parse(MyHttpHelper.getInstance().BASE_URL() + "files/downloadApk/" + s);
        intent.setData(url);
        startActivity(intent);
    }

    @Override
    public void setRegion() {

    }

    @Override
    public void getCampus(campusBean campus, boolean success) {

    }


    /**
     * 获取当前版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so the update check then sends version 0 to the
        // server.
        int verCode = 0;
        try {
            // getPackageName()：你当前类的包名，0代表是获取版本信息
            String packageName = context.getPackageName();
            // Flag 0 asks for no extra package details; only versionCode is read from the result.
            verCode = context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

}
