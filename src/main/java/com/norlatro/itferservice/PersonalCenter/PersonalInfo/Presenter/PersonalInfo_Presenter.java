/*
 * Drives the personal-info screens' requests: uploading a new avatar, saving its returned name as
 * the user's icon, and changing the signature. An avatar goes through a chain: loadUserIcon scales
 * the picked image off the main thread and uploads it as multipart form data. On success it hands
 * the first returned name to xiugaiUserIconName, which saves it through the model and tells the
 * view to show it. changeQianming sends the signature through the model and reports the server
 * message back. Every subscription goes into one CompositeSubscription, so onDestry can cancel all
 * outstanding work together, after which the presenter cannot start new requests.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter;

import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Model.PersonalInfo_model;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.PersonalCenter_PersonalInfo_ViewInterface;
import com.norlatro.itferservice.Register.View.RegisterInfo_ViewInterface;
import com.norlatro.itferservice.Release.Model.Add_Square_Service;
import com.norlatro.itferservice.Utils.PhotoFileHelper;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalInfo_Presenter {
    /**
     * View that the callbacks below report through; only the first constructor sets it, and
     * onDestry clears it.
     */
    private PersonalCenter_PersonalInfo_ViewInterface viewInterface;
    private PersonalInfo_model model;
    /**
     * Holds each request started here so that a single unsubscribe in onDestry cancels them all.
     */
    private CompositeSubscription compositeSubscription;
    private RegisterInfo_ViewInterface viewInterface1;

    public PersonalInfo_Presenter(PersonalCenter_PersonalInfo_ViewInterface psmViewInterface) {
        this.model = new PersonalInfo_model();
        this.viewInterface = psmViewInterface;
        this.compositeSubscription=new CompositeSubscription();
    }

    public PersonalInfo_Presenter(RegisterInfo_ViewInterface viewInterface1) {
        this.viewInterface1=viewInterface1;
        this.model = new PersonalInfo_model();
        this.compositeSubscription=new CompositeSubscription();
    }

    private static final String TAG="PersonalInfo调试信息》》》》》";
    /**
     * 上传头像
     * @param image
     */
    public void loadUserIcon(final TImage image) {
        Log.e(TAG, "loadUserIcon: >>>>>>>>>>>>>>>>>"+image.getOriginalPath());
        // Upload subscriber: it shows the loading dialog on start and hides it on completion or
        // error. On status 0 it passes the first name in the result list to xiugaiUserIconName,
        // which records it as the user's icon.
        Subscriber<MyHttpResult<List<String>>> upload1Result=new Subscriber<MyHttpResult<List<String>>>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.showLoadingDialog(true);
            }

            @Override
            public void onCompleted() {
                viewInterface.showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoadingDialog(false);
            }

            @Override
            public void onNext(MyHttpResult<List<String>> listMyHttpResult) {
                if (listMyHttpResult.getStatus()==0){
                    xiugaiUserIconName(listMyHttpResult.getResult().get(0));
                }
            }
        };


        // subscribeOn also moves the map step, so scaling runs on the io scheduler; the scaled
        // file then arrives on the main thread, where the multipart request is built.
        compositeSubscription.add(Observable.just(image.getOriginalPath()).map(new Func1<String, File>() {
            @Override
            public File call(String s) {
                return PhotoFileHelper.scal(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                // java.io.File reports length 0 for a file that does not exist, so a scaled file
                // that was never written also ends here; the user gets a toast instead of an empty
                // upload being sent.
                if (file.length() > 0) {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    // The image is sent as a single form part named "file", carrying its own file
                    // name.
                    builder.addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    builder.setType(MultipartBody.FORM);
                    MultipartBody multipartBody = builder.build();
                    // The upload is subscribed and unsubscribed on io, and its results are
                    // delivered to upload1Result on the main thread.
                    MyHttpHelper.getInstance().getRetrofit().create(Add_Square_Service.class).loadPhoto(0,multipartBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(upload1Result);
                    // This is added after subscribing so that onDestry can cancel the upload, as
                    // the scaling subscription around it is.
                    compositeSubscription.add(upload1Result);
                }else {
                    viewInterface.showToast("文件上传失败！文件路径为空！");
                }
            }
        }));

    }

    /**
     * 修改用户头像图片地址
     * @param iconName
     */
    public void xiugaiUserIconName(final String iconName) {
        // Second step of the avatar chain: it toggles the same loading dialog as the upload.
        Subscriber<MyHttpResult> subscriber =new Subscriber<MyHttpResult>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.showLoadingDialog(true);
            }

            @Override
            public void onCompleted() {
                viewInterface.showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoadingDialog(false);
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                // Only status 0 updates the view, with a toast of the server message and
                // loadingUserImage for the same name; any other status is only logged.
                if (myHttpResult.getStatus()==0){
                    viewInterface.showToast(myHttpResult.getMsg());
                    viewInterface.loadingUserImage(iconName);
                }else {
                    Log.e(TAG, "onNext: >>>>>>>>>>>>"+myHttpResult.getMsg() );
                }
            }
        };
        model.shuanchuanTouXiang(iconName).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }
    /**
     * 修改个性签名
     * @param uid
     * @param qianming
     */
    public void changeQianming(String uid,String qianming){
     // Unlike the avatar flow, this subscriber shows no loading dialog, and an error is only
     // logged.
     Subscriber<MyHttpResult> subscriber=new Subscriber<MyHttpResult>() {
         @Override
         public void onCompleted() {

         }

         @Override
         public void onError(Throwable e) {
             Log.e(TAG, "onError: "+e.getMessage());
         }

         @Override
         public void onNext(MyHttpResult myHttpResult) {
             // Every response, with any status, shows its message and calls success, which closes
             // the signature screen.
             viewInterface.showToast(myHttpResult.getMsg());
             viewInterface.success();
             Log.e(TAG, "onNext: "+myHttpResult.getMsg());
         }
     };
        model.changeQianming(uid,qianming).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }


    public void onDestry(){
        // A CompositeSubscription that has been unsubscribed cancels anything added to it
        // afterwards at once, so requests started after this call never deliver.
        if (!compositeSubscription.isUnsubscribed()){
            compositeSubscription.unsubscribe();
        }
        // Dropping the view reference stops this presenter from holding on to a destroyed
        // activity.
        if (viewInterface!=null){
            viewInterface=null;
        }

    }
}
