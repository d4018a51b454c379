/*
 * Builds the login-related requests on the shared Retrofit instance from MyHttpHelper and returns
 * them as RxJava Observables. Each method creates a Login_Service proxy, calls one endpoint, and
 * sets the chain to subscribe and unsubscribe on the IO scheduler and deliver results on the
 * Android main thread. Nothing is sent until a caller subscribes, and the class keeps no state
 * between calls.
 */
package com.norlatro.itferservice.login.Model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.login.Bean.KeFu_Bean;
import com.norlatro.itferservice.login.Bean.LoginResultBean;
import com.norlatro.itferservice.login.Bean.Login_User;
import com.norlatro.itferservice.login.Bean.Post_UpdateJpush_Bean;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Login_Model {

    private static final String TAG = "Login_Model>>>>>>";

    /**
     * Wraps username and password in a Login_User with the fixed third argument 1 and POSTs it as
     * the JSON body of worker/login.
     */
    public Observable<MyHttpResult<LoginResultBean>> checkUser(String username, String passsword) {

        PackageManager pm = MyApplication.getInstance().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            String version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Login_User user = new Login_User(username, passsword, 1);
        return MyHttpHelper.getInstance().getRetrofit().create(Login_Service.class)
                .checkUser(user)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the stored session token and the app's versionName as the two path segments of
     * user/autoLogin; if the package lookup throws, version keeps its empty initial value.
     */
    public Observable<MyHttpResult<LoginResultBean>> autoLogin() {


        PackageManager pm = MyApplication.getInstance().getPackageManager();
        PackageInfo pi = null;
        String version = "";
        try {
            pi = pm.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the "session" shared preference; when nothing is stored there, the given default
        // string is sent in its place.
        String sessionTocken = (String) SharedPreferencesUtils.getParam(MyApplication.getInstance(), "session", "kongzhi");
        return MyHttpHelper.getInstance().getRetrofit().create(Login_Service.class)
                .AutoLogin(sessionTocken, version)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 上传jushoid
     */
    public Observable<MyHttpResult> updateJushoid(String jushoid) {
        // Both constructor arguments get the same jushoid, so mobileToken and worker_id in the
        // request body are equal.
        Post_UpdateJpush_Bean post_updateJpush_bean = new Post_UpdateJpush_Bean(jushoid, jushoid);
        return MyHttpHelper.getInstance().getRetrofit().create(Login_Service.class)
                .updateJpushRegisterId(post_updateJpush_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取客服列表
     */
    public Observable<MyHttpResult<List<KeFu_Bean>>> getKefuData() {
        // Fetches the customer-service list from user/customerService; the request sends no
        // arguments.
        return MyHttpHelper.getInstance().getRetrofit().create(Login_Service.class)
                .getKuFuList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
