/*
 * Personal-info screen where the user views their name and avatar and picks a new avatar. Tapping
 * the photo opens a choice between the gallery and the camera. Either way the image is cropped
 * square into a temp file, and takeSuccess hands the result to PersonalInfo_Presenter for upload.
 * When the presenter reports the saved icon name, loadingUserImage stores it and reloads the photo
 * from the server. The name refreshes from preferences on each resume and from RxBus events with
 * code 200 while registered. onDestroy cancels presenter work and releases the bus and bindings.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.Adapter.PersonalCenter_PersonalInfo_Adapter;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter.PersonalInfo_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.wzgiceman.rxbuslibrary.rxbus.RxBus;
import com.wzgiceman.rxbuslibrary.rxbus.Subscribe;
import com.wzgiceman.rxbuslibrary.rxbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

public class PersonalCenter_PersonalInfo extends TakePhotoFragmentActivity implements View.OnClickListener,PersonalCenter_PersonalInfo_ViewInterface {
    private static final String TAG = "PersonalCenter_Personal 调试信息》》》";
    private ViewPager viewPager;
    private ImageView personalPhoto;
    private ImageView arrowBack;
    PermissionListener permissionListener;
    private Uri imageUri;//照片保存路径
    private PersonalInfo_Presenter presenter;
    private ProgressDialog progressDialog;
    @Bind(R.id.personalcenter_personal_info_user_name)TextView personalcenterPersonalInfoUserName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_personal_info);
        ButterKnife.bind(this);
        // initData runs before the presenter exists, and a denied permission finishes this
        // activity.
        initData();
        initView();
        presenter=new PersonalInfo_Presenter(this);
    }
    /**
     * 设置TakePhotoOptions
     */
    private void setTakePhotoOptions() {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        builder.setWithOwnGallery(true);
        getTakePhoto().setTakePhotoOptions(builder.create());
    }

    private void initData() {
        // Nothing extra is needed when permission is granted; a denial closes the screen, because
        // picking and saving photos needs storage and camera access.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(PersonalCenter_PersonalInfo.this,"权限授予失败！您不能使用此服务！",Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("如果您拒绝授予权限，您将不能使用此服务，请在设置里开启对应权限")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .check();
        // One temp path is created per activity creation, named by the current milliseconds (at
        // 12345 ms it is external storage/temp/12345.jpg), and every pick or capture writes to it.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
    }

    private void initView() {
        viewPager= (ViewPager) findViewById(R.id.personalinfo_viewpager);
        PersonalCenter_PersonalInfo_Adapter personalCenter_personalInfo_adapter=new PersonalCenter_PersonalInfo_Adapter(getSupportFragmentManager(), 1);
        viewPager.setAdapter(personalCenter_personalInfo_adapter);

        personalPhoto= (ImageView) findViewById(R.id.personal_photo);
        personalPhoto.setOnClickListener(this);

        arrowBack= (ImageView) findViewById(R.id.personalcenter_personal_info_arrow_back);
        arrowBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_photo:
                showTakePhotoDialog();
                break;
            case R.id.personalcenter_personal_info_arrow_back:
                finish();
                break;
        }
    }

    public void updateInfoAndShow() {
        // Runs on every resume, so an icon or nickname saved elsewhere shows on return; a missing
        // nickname shows as empty text.
        Glide.with(MyApplication.getContext()).load(SharedPreferencesUtils.getUserIcon()).placeholder(R.drawable.user_logo).dontAnimate().into(personalPhoto);
        personalcenterPersonalInfoUserName.setText((String)SharedPreferencesUtils.getParam(MyApplication.getContext(),"nickName",""));
    }

    private void showTakePhotoDialog(){
        // The options from setTakePhotoOptions are applied again before each dialog, so both
        // choices use them.
        setTakePhotoOptions();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index: 0 picks from the gallery and 1 takes a photo,
                // and both crop into imageUri.
                switch (which) {
                    case 0:
                        getTakePhoto().onPickFromGalleryWithCrop(imageUri, setCrop(300, 300));
                        break;
                    case 1:
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, setCrop(300, 300));
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", null).setTitle("选择图片");
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public CropOptions setCrop(int width, int height) {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Only the aspect ratio is set: 300 and 300 give 1:1, so the crop is square whatever the
        // image size.
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The first image of the result is uploaded; the presenter scales it, sends it, and then
        // saves the returned name as the icon.
        if (result != null) {
            presenter.loadUserIcon(result.getImages().get(0));
        }
    }
    /**
     * event（code=200）是接收的事件
     * 消息的接收，使用该注解时，回调方法名可以随意定义，无限制，在反射时会自动判断的。
     * code 是消息的分发码，ThreadMode是你的回调的事件线程指定（不明白千万【不要乱用】）
     */
    @Subscribe(code = 200, threadMode = ThreadMode.MAIN)
    public void event(String s) {
        // Called for RxBus events with code 200 on the main thread, and only while this activity
        // is registered on the bus.
        personalcenterPersonalInfoUserName.setText(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bus is registered on each resume and unregistered in onDestroy.
        updateInfoAndShow();
        //订阅
        RxBus.getDefault().register(this);
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(PersonalCenter_PersonalInfo.this,str,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        // One dialog is created lazily and reused, so the presenter's show and dismiss calls act
        // on the same instance.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(PersonalCenter_PersonalInfo.this);
        }
        if (isShow){
            progressDialog.show();
        }else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void loadingUserImage(String iconName) {
        // The name is kept both in preferences and in UserDatasUtils, so updateInfoAndShow reads
        // it on the next resume. The image URL is BASE_URL + "files/pictures/" + name + "/0/0";
        // for example, the name a.jpg gives BASE_URL followed by files/pictures/a.jpg/0/0.
        SharedPreferencesUtils.setParam(MyApplication.getContext(),"user_icon",iconName);
        UserDatasUtils.setUserICON(iconName);
        Glide.with(this).load(MyHttpHelper.getInstance().BASE_URL()+"files/pictures/"+iconName+"/0/0").diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.bg_no_photo).dontAnimate().into(personalPhoto);
    }

    /**
     * Left empty: this screen never starts a signature change, which is the only presenter call
     * that reaches success.
     */
    @Override
    public void success() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter cancels its upload and name requests first; then the bus registration and
        // the view bindings are released.
        presenter.onDestry();
        //反订阅
        RxBus.getDefault().unRegister(this);
        ButterKnife.unbind(this);
    }
}
