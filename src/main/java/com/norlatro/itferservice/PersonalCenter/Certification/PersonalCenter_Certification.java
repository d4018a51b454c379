/*
 * Drives identity-photo certification: the user takes or picks two photos, uploads both in one
 * multipart request, then submits the returned names against their user id. Picked images go
 * through TakePhotoActivity into takeSuccess, then a dialog puts each one into slot one or two.
 * The send button leads to a confirm dialog, then shangchuanTupian, loadPhoto and
 * commitIdcardPicture in that order. checkValidateStatus runs on every resume and after each
 * submit, and the server's status decides whether sending and picking are enabled. All network
 * subscribers share one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.norlatro.itferservice.PersonalCenter.Certification;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Release.Model.Add_Square_Service;
import com.norlatro.itferservice.Square.ImageActivity.Image_Activity;
import com.norlatro.itferservice.Utils.PhotoFileHelper;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的 -> 认证界面
 */
public class PersonalCenter_Certification extends TakePhotoActivity implements View.OnClickListener {
    private static final String TAG = "PersonalCenter调试信息》》》";
    private Uri imageUri;
    /**
     * Photos picked in this session for slots one and two; only these are uploaded, so photos
     * shown from earlier uploads do not count.
     */
    private TImage tImage_1, tImage_2;
    private ProgressDialog progressDialog;
    private CompositeSubscription compositeSubscription;

    private TextView camera;
    private TextView polaroid;
    private ImageView image1;
    private ImageView image2;
    private Button send;
    private ImageView arrowBack;

    private PermissionListener permissionListener;
    /**
     * Addresses the image viewer opens: server URLs from earlier uploads, or local paths once a
     * new photo fills the slot.
     */
    private String imageUrl_1;
    private String imageUrl_2;
    /**
     * Bound to the same view as camera, found again by findViewById; checkValidateStatus changes
     * clickability through these bound fields.
     */
    @Bind(R.id.certification_camera)
    TextView certificationCamera;
    @Bind(R.id.certification_polaroid)
    TextView certificationPolaroid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_certification);
        // Binding must happen before onResume, because the status callback writes to the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 设置Options
     */
    private void setTakePhotoOptions() {
        // Applied again before each capture or gallery pick, so every pick uses these options.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        builder.setWithOwnGallery(true);
        getTakePhoto().setTakePhotoOptions(builder.create());
    }

    private void initView() {

        // Granting the permissions needs no action, but a denial closes the screen, since uploads
        // cannot work without them.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(PersonalCenter_Certification.this, "您已拒绝授予权限！不能使用上传图片服务，请在[设置]开启对应权限！", Toast.LENGTH_SHORT).show();
                PersonalCenter_Certification.this.finish();
            }
        };
        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("如果您拒绝授予权限，您将不能使用此服务，请在设置里开启对应权限")
                .setPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();

        // Created here so it exists before onResume adds the first status subscriber.
        compositeSubscription = new CompositeSubscription();
        arrowBack = (ImageView) findViewById(R.id.personalcenter_certification_arrow_back);
        camera = (TextView) findViewById(R.id.certification_camera);
        polaroid = (TextView) findViewById(R.id.certification_polaroid);
        image1 = (ImageView) findViewById(R.id.certification_image1);
        image2 = (ImageView) findViewById(R.id.certification_image2);
        send = (Button) findViewById(R.id.certification_send);

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        arrowBack.setOnClickListener(this);
        camera.setOnClickListener(this);
        polaroid.setOnClickListener(this);
        send.setOnClickListener(this);

        initUserPhoto();
    }

    /**
     * 显示已经上传了的图片
     */
    private void initUserPhoto() {
        // The stored value is two picture names joined by a comma, written by saveIdCardPhoto; if
        // it is empty or has fewer than two parts, nothing is shown.
        String photos = (String) SharedPreferencesUtils.getParam(MyApplication.getContext(), "idCardPhotos", "");

        if (!TextUtils.isEmpty(photos)) {
            String[] images = photos.split(",");
            if (images.length < 2) return;
            // For example, "a.jpg,b.jpg" gives BASE_URL + "files/pictures/a.jpg/1/0" for slot one
            // and the same with b.jpg for slot two.
            imageUrl_1 = MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + images[0] + "/" + 1 + "/" + 0;
            imageUrl_2 = MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + images[1] + "/" + 1 + "/" + 0;
            Glide.with(MyApplication.getContext())
                    .load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + images[0] + "/" + 1 + "/" + 0)
                    .dontAnimate()
                    .into(image1);
            Glide.with(MyApplication.getContext())
                    .load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + images[1] + "/" + 1 + "/" + 0)
                    .dontAnimate()
                    .into(image2);
        }
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
        Log.e(TAG, "takeCancel: !!!!!!!!!");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e(TAG, "takeSuccess: !!!!!!!!!!!!" + result.getImages().size() + " " + result.getImages());
        // Only the first image of the result is used, even if the result holds more.
        final TImage image = result.getImages().get(0);
        xuanzeTianjia(image);
    }

    /**
     * 拍照或者从相册取完照片后添加到哪个
     */
    private void xuanzeTianjia(final TImage image) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("图片添加至？")
                .setNegativeButton("第一张", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Glide.with(MyApplication.getContext())
                                .load(image.getOriginalPath())
                                .dontAnimate()
                                .into(image1);
                        tImage_1 = image;
                        imageUrl_1 = image.getOriginalPath();
                        Log.e(TAG, "onClick: " + image + " " + image.getOriginalPath());
                    }
                })
                .setPositiveButton("第二张", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Glide.with(MyApplication.getContext())
                                .load(image.getOriginalPath())
                                .dontAnimate()
                                .into(image2);
                        tImage_2 = image;
                        imageUrl_2 = image.getOriginalPath();
                        Log.e(TAG, "onClick: " + image + " " + image.getOriginalPath());
                    }
                })
                .setNeutralButton("取消", null)
                .create()
                .show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personalcenter_certification_arrow_back: // 返回
                finish();
                break;
            case R.id.certification_camera: // 拍照
                setTakePhotoOptions();

                // Each capture writes a new file named by the current time under temp on external
                // storage, and the folder is created first if it is missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
                break;
            case R.id.certification_polaroid: // 相册选择图片
                setTakePhotoOptions();
                getTakePhoto().onPickFromGallery();
                break;
            case R.id.certification_send: // 发送图片，提交审核
                // The label is "提交" only after the status check reports 0, so this check also
                // blocks sending while review is pending or passed.
                if (send.getText().toString().equals("提交")) {
                    showChuanTuDialog(tImage_1, tImage_2);
                }
                break;
            case R.id.certification_image1:
                List<String> photos1 = new ArrayList<>();
                // Nothing to view unless slot one has an image; the second image is added so the
                // viewer can swipe to it.
                if (TextUtils.isEmpty(imageUrl_1)) return;
                photos1.add(imageUrl_1);
                if (!TextUtils.isEmpty(imageUrl_2)) {
                    photos1.add(imageUrl_2);
                }
                Image_Activity.ImageSize imageSize1 = new Image_Activity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                if (photos1.size() == 1) {
                    Image_Activity.startImagePagerActivity(this, photos1, 0, imageSize1);
                } else if (photos1.size() == 2) {
                    Image_Activity.startImagePagerActivity(this, photos1, 0, imageSize1);
                }
                break;
            case R.id.certification_image2:
                List<String> photos2 = new ArrayList<>();
                if (!TextUtils.isEmpty(imageUrl_1)) {
                    photos2.add(imageUrl_1);
                }
                // When both slots are set the list is [url1, url2], so the viewer starts at index
                // 1 to open slot two's image; with only slot two set, it starts at 0.
                if (TextUtils.isEmpty(imageUrl_2)) return;
                photos2.add(imageUrl_2);
                Image_Activity.ImageSize imageSize2 = new Image_Activity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                if (photos2.size() == 1) {
                    Image_Activity.startImagePagerActivity(this, photos2, 0, imageSize2);
                } else if (photos2.size() == 2) {
                    Image_Activity.startImagePagerActivity(this, photos2, 1, imageSize2);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera or gallery, so the buttons
        // follow the current server status.
        checkValidateStatus();
    }

    private void showChuanTuDialog(final TImage tImage1, final TImage tImage2) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定提交图片？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shangchuanTupian(tImage1, tImage2);
                    }
                })
                .create()
                .show();
    }

    /**
     * 上传图片
     */
    private void shangchuanTupian(TImage tImage1, TImage tImage2) {
        // Both slots must hold photos picked in this session, otherwise nothing is uploaded.
        if (tImage1 == null || tImage2 == null) {
            showToast("图片未选择或不全！");
            return;
        }
        // The files passed to PhotoFileHelper.scal come from the original paths, and the files it
        // returns are what get uploaded.
        File file1 = PhotoFileHelper.scal(tImage1.getOriginalPath());
        File file2 = PhotoFileHelper.scal(tImage2.getOriginalPath());
        loadPhoto(file1, file2);
    }

    private void showloading(boolean isShow) {
        // The dialog is built once, on first use, and then shown and dismissed again for each
        // upload.
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private void loadPhoto(File file1, File file2) {
        Subscriber<MyHttpResult<List<String>>> subsriber = new Subscriber<MyHttpResult<List<String>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs on the thread that calls subscribe, which is the main thread here,
                // so it is safe to show the dialog.
                showloading(true);
            }

            @Override
            public void onCompleted() {
                showloading(false);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading dialog is closed without any message to the user.
                showloading(false);
            }

            @Override
            public void onNext(MyHttpResult<List<String>> listMyHttpResult) {
                if (listMyHttpResult.getStatus() == 0) {
                    // Status 0 means the upload worked, and the returned list of picture names
                    // goes on to the certification request.
                    commitIdcardPicture(listMyHttpResult.getResult());
                } else {
                    showToast(listMyHttpResult.getMsg());
                }
            }
        };
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // Both parts use the form name "file", so the server gets them as one repeated field, in
        // slot order.
        builder.addFormDataPart("file", file1.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file1));
        builder.addFormDataPart("file", file2.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file2));

        builder.setType(MultipartBody.FORM);

        MultipartBody multipartBody = builder.build();
        MyHttpHelper.getInstance().getRetrofit().create(Add_Square_Service.class)
                .loadPhoto(1, multipartBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsriber);
        // Adding the subscriber to the shared set lets onDestroy cancel the request if it is still
        // running.
        compositeSubscription.add(subsriber);
    }


    /**
     * 保存身份证图片名称，以方便显示地址
     */
    private void saveIdCardPhoto(List<String> list) {
        // Only a list of exactly two names is saved, which matches the two-part format
        // initUserPhoto expects.
        if (list.size() == 2) {
            String fileUrls = list.get(0) + "," + list.get(1);
            SharedPreferencesUtils.setParam(MyApplication.getContext(), "idCardPhotos", fileUrls);
        }
    }


    /**
     * 提交认证
     */
    private void commitIdcardPicture(final List<String> list) {
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast("提交认证信息失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                // The status is refreshed whatever the outcome, so a successful submit moves the
                // buttons into their review state.
                checkValidateStatus();
                if (myHttpResult.getStatus() == 0) {
                    //保存身份证图片名称，以方便显示地址
                    saveIdCardPhoto(list);
                    showToast("提交认证信息成功！");
                } else {
                    showToast("提交认证信息失败！");
                }
            }
        };
        Post_Certicication post = new Post_Certicication(UserDatasUtils.getCurUser().getUserID(), list);
        MyHttpHelper.getInstance().getRetrofit().create(Certification.class)
                .commitCertification(post)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * 检查状态
     */
    private void checkValidateStatus() {
        Subscriber<MyHttpResult<Integer>> subscriber = new Subscriber<MyHttpResult<Integer>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(MyHttpResult<Integer> integerMyHttpResult) {
                // Result 0 allows a new submission, 1 locks the screen as approved, and 2 locks it
                // as under review. A nonzero status, any other result or an error leaves the
                // buttons unchanged.
                if (integerMyHttpResult.getStatus() == 0) {
                    if (integerMyHttpResult.getResult() == 0) {
                        send.setClickable(true);
                        certificationCamera.setClickable(true);
                        certificationPolaroid.setClickable(true);
                        send.setText("提交");
                    } else if (integerMyHttpResult.getResult() == 1) {
                        send.setClickable(false);
                        certificationCamera.setClickable(false);
                        certificationPolaroid.setClickable(false);
                        send.setText("已通过审核");
                    } else if (integerMyHttpResult.getResult() == 2) {
                        send.setClickable(false);
                        certificationCamera.setClickable(false);
                        certificationPolaroid.setClickable(false);
                        send.setText("正在审核");
                    }
                }
            }
        };
        MyHttpHelper.getInstance().getRetrofit().create(Certification.class)
                .validateStatus(UserDatasUtils.getCurUser().getUserID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops callbacks from touching views or dialogs after the activity is gone.
        if (!compositeSubscription.isUnsubscribed()) compositeSubscription.unsubscribe();
    }

    /**
     * Request body for user/idcardPicture, pairing the current user's id with the picture names
     * the upload returned.
     */
    class Post_Certicication {
        private String user_id;
        private List<String> pic_names;

        public Post_Certicication(String user_id, List<String> pic_names) {
            this.user_id = user_id;
            this.pic_names = pic_names;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public List<String> getPic_names() {
            return pic_names;
        }

        public void setPic_names(List<String> pic_names) {
            this.pic_names = pic_names;
        }
    }

    /**
     * Paths are relative to the Retrofit base URL of MyHttpHelper; the user id in validateStatus
     * goes into the URL path.
     */
    interface Certification {
        @POST("user/idcardPicture")
        Observable<MyHttpResult> commitCertification(@Body Post_Certicication post);

        @GET("user/validateStatus/{user_id}")
        Observable<MyHttpResult<Integer>> validateStatus(@Path("user_id") String userId);
    }
}
