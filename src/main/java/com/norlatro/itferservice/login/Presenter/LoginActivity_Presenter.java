/*
 * Runs a two-stage sign-in for the login screen. doLogin checks the credentials through
 * Login_Model, and on status 0 stores the returned profile in shared preferences and
 * UserDatasUtils. It then calls loginIM, which logs into the IM server with a Volley request, and
 * updateJushId, which sets the JPush alias and uploads the user id. A 10-second timer task started
 * after loginIM sends the view back to the login screen unless an IM response cancels it first.
 * RxJava subscriptions, the timer and the Volley requests tagged with HASHCODE are all torn down
 * in onDestroy, which the owning screen must call once it is done.
 */
package com.norlatro.itferservice.login.Presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.AppConfig;
import com.norlatro.itferservice.DataUtils.SharePreferecesUtlils_isFirst;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.ApiCallBack;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyHTTP.SubscriberCallBack;
import com.norlatro.itferservice.Square.Bean.Square_User;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.Utils.Utils;
import com.norlatro.itferservice.bean.LoginRegisterResult;
import com.norlatro.itferservice.helper.DialogHelper;
import com.norlatro.itferservice.helper.LoginHelper;
import com.norlatro.itferservice.login.Bean.LoginResultBean;
import com.norlatro.itferservice.login.Model.Login_Model;
import com.norlatro.itferservice.login.View.LoginAcitivity_ViewInterface;
import com.norlatro.itferservice.util.Md5Util;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.FastVolley;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class LoginActivity_Presenter {
    private Context context;
    private LoginAcitivity_ViewInterface loginAcitivity_viewInterface;
    private Login_Model login_model;
    private CompositeSubscription msubscription;
    /**
     * One Timer per presenter, so every IM timeout task runs on the same background thread.
     */
    private Timer timer = new Timer();
    /**
     * Set only when an IM login is started, and cancelled by the IM response listener; it stays
     * null when WORKER_ID is empty.
     */
    private TimerTask loginTimeout;
    /**
     * Bound to the looper of the thread that builds the presenter, so timer callbacks can post
     * view calls back onto that thread.
     */
    final Handler handler = new Handler();
    private static final String TAG = "LoginActivity 调试信息》》》";

    /**
     * Creates a fresh Login_Model and subscription container; no request is sent until doLogin is
     * called.
     */
    public LoginActivity_Presenter(Context context, LoginAcitivity_ViewInterface loginAcitivity_viewInterface) {

        this.context = context;
        this.loginAcitivity_viewInterface=loginAcitivity_viewInterface;
        login_model=new Login_Model();
        msubscription=new CompositeSubscription();
    }
    /**
     * The caller's type is copied into MyHttpHelper.type only after a successful check, so a
     * failed login leaves the previous value in place.
     */
    public void doLogin(final String userName, final String userKey, final int type){
        SubscriberCallBack<MyHttpResult<LoginResultBean>> subscriberCallBack=new SubscriberCallBack<MyHttpResult<LoginResultBean>>(new ApiCallBack<MyHttpResult<LoginResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String msg) {
                loginAcitivity_viewInterface.showToast(msg);
            }

            @Override
            public void onNext(MyHttpResult<LoginResultBean> loginResultBeanMyHttpResult) {

                // Status 0 is the only success case; any other status shows the server message and
                // returns to the login view.
                if(loginResultBeanMyHttpResult.getStatus()==0){
                    // Push is resumed before the alias is set in updateJushId, so a user who
                    // stopped push still receives messages after signing in.
                    if (JPushInterface.isPushStopped(MyApplication.getContext()))
                    {
                        JPushInterface.resumePush(MyApplication.getContext());
                    }
                    Utils.getInstance().userId=loginResultBeanMyHttpResult.getResult().getWORKER_ID();
                    String userid = loginResultBeanMyHttpResult.getResult().getWORKER_ID();
                    Log.d("userid",userid);
                    Log.e(TAG, "-------------- IMaccount-------------: " +loginResultBeanMyHttpResult.getResult().getIM_ACCOUNT() );
                    // These keys are read elsewhere for auto-login and profile display; userId and
                    // workId both hold WORKER_ID, and realName and nickName both hold NAME.
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"session",loginResultBeanMyHttpResult.getResult().getSESSION_TOKEN());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"isAutoLogin",true);
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"userName",userName);
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"userKey",userKey);
                    // The stored "type" comes from the response's DEVICE_TYPE, while
                    // MyHttpHelper.type below takes the caller's argument, so the two can differ.
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"type",loginResultBeanMyHttpResult.getResult().getDEVICE_TYPE());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"userId",userid);
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"workId",loginResultBeanMyHttpResult.getResult().getWORKER_ID());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"region",loginResultBeanMyHttpResult.getResult().getAREA_ID());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"realName",loginResultBeanMyHttpResult.getResult().getNAME());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"nickName",loginResultBeanMyHttpResult.getResult().getNAME());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"user_icon",loginResultBeanMyHttpResult.getResult().getICON());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"phone",loginResultBeanMyHttpResult.getResult().getTEL());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"userIMaccount",loginResultBeanMyHttpResult.getResult().getIM_ACCOUNT());
                    // The first-run flag lives in its own preference store, not the one used for
                    // the session data above.
                    SharePreferecesUtlils_isFirst.setParam(MyApplication.getContext(),"isFirst",false);
                    // 保存到全局系统数据里
                    UserDatasUtils.setLoginResultBean(loginResultBeanMyHttpResult.getResult());
                    // 设置用户名称
                    UserDatasUtils.setUserName(loginResultBeanMyHttpResult.getResult().getUSERNAME());
                    UserDatasUtils.setUserSchoolRegionNum(loginResultBeanMyHttpResult.getResult().getAREA_ID());
                    UserDatasUtils.setUserPhone(loginResultBeanMyHttpResult.getResult().getTEL());
                    UserDatasUtils.setUserICON(loginResultBeanMyHttpResult.getResult().getICON());
                    UserDatasUtils.setCurUser(new Square_User(loginResultBeanMyHttpResult.getResult().getICON(),
                            userid, loginResultBeanMyHttpResult.getResult().getNAME()));
                    MyHttpHelper.type = type;
                    // With an empty WORKER_ID there is no IM account, so no timeout is scheduled
                    // and the view returns to login right away.
                    if (!loginResultBeanMyHttpResult.getResult().getWORKER_ID().isEmpty()) {
                        loginIM(loginResultBeanMyHttpResult.getResult().getWORKER_ID());

                        // 超时未完成IM登录则视为登录失败
                        timer.schedule(loginTimeout = new TimerTask() {
                            // Fires 10000 ms after scheduling on the Timer thread, so the view
                            // call and toast are posted through handler rather than run here.
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginAcitivity_viewInterface.returnLogin();
                                        Utils.showShortToast(context, "登录失败");
                                    }
                                });
                            }
                        }, 10000);
                    }else {
                        loginAcitivity_viewInterface.showToast("该账号无IM服务！");
                        loginAcitivity_viewInterface.returnLogin();
                    }

                    // Set on every status-0 result, even when the account has no IM service.
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"isAlive",true);

                    // Must run after the preference writes above, because updateJushId reads
                    // "userId" back from shared preferences.
                    updateJushId();
                }
                else {
                    // Exact text match on the server message; both branches end at the login view
                    // and differ only in the toast shown.
                    if(loginResultBeanMyHttpResult.getMsg().equals("session已失效")){
                        loginAcitivity_viewInterface.showToast("检测到其它设备登录您的账号，请重新登录！");
                        loginAcitivity_viewInterface.returnLogin();
                    }else {
                        loginAcitivity_viewInterface.showToast(loginResultBeanMyHttpResult.getMsg());
                        loginAcitivity_viewInterface.returnLogin();
                    }

                }
            }
        });
        // The callback is added to the composite so that onDestroy can unsubscribe it if the
        // screen goes away mid-request.
        login_model.checkUser(userName,userKey).subscribe(subscriberCallBack);
        msubscription.add(subscriberCallBack);

    }
//    IM登录
    private void loginIM(final String imAccount){
        // The worker ID serves as both the IM account and the IM password.
        final String account = imAccount;
        final String password = imAccount;
        Log.e(TAG, "-------------- account-------------: " +imAccount);
        // Defensive guards: doLogin already calls this only with a non-empty id, and password
        // equals account.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {

            return;
        }
        // Both values are sent as MD5 digests, the account under the "telephone" key with a fixed
        // area code "86".
        final String digestAccount = Md5Util.toMD5(account);
        final String digestPwd = Md5Util.toMD5(password);
        Log.e(TAG, "-------------- digestAccount-------------: " +digestAccount );

        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", digestAccount);
        params.put("areaCode", "86");
        params.put("password", digestPwd);

        // Config and the Volley wrapper are fetched on each call; mFastVolley being non-null is
        // what tells onDestroy a request may be pending.
        mConfig = MyApplication.getInstance().getConfig();
        mFastVolley = MyApplication.getInstance().getFastVolley();

        // Identity hash in hex plus "@", e.g. "1b6d3586@"; the same string is passed to cancelAll
        // in onDestroy.
        HASHCODE = Integer.toHexString(hashCode()) + "@";

        Log.e(TAG, "loginIM: "+mConfig.USER_LOGIN);
        StringJsonObjectRequest<LoginRegisterResult> request = new StringJsonObjectRequest<>(
                mConfig.USER_LOGIN, new Response.ErrorListener() {

            // This path does not cancel loginTimeout, so after a network error the timeout still
            // returns the view to login when it fires.
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DialogHelper.dismissProgressDialog();
                ToastUtil.showErrorNet(context);
            }
        }, new StringJsonObjectRequest.Listener<LoginRegisterResult>() {

            @Override
            public void onResponse(ObjectResult<LoginRegisterResult> result) {
                // A null parsed result counts as a data error, and loginTimeout is left running as
                // in the error listener.
                if (result == null) {
                    DialogHelper.dismissProgressDialog();
                    ToastUtil.showErrorData(context);
                    return;
                }

                // Success needs both CODE_SUCCESS and a true return from LoginHelper.setLoginUser;
                // any other combination takes the failure branch.
                boolean success = false;
                if (result.getResultCode() == Result.CODE_SUCCESS) {
                    success = LoginHelper.setLoginUser(context, account, digestPwd, result);


                }
                if (success) {
                    // Analytics sign-in uses the IM user id from the response, not the worker ID.
                    MobclickAgent.onProfileSignIn(result.getData().getUserId());

                    // The IM token, nickname, company id and expiry are kept for later IM calls.
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"im_access_token",result.getData().getAccess_token());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"im_nickname",result.getData().getNickName());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"company_id",result.getData().getCompanyId());
                    SharedPreferencesUtils.setParam(MyApplication.getContext(),"express_in",result.getData().getExpires_in());
                    loginAcitivity_viewInterface.goMainAcitivity();
                    // Cancelled after navigating so the pending timeout cannot pull the user back
                    // to login.
                    loginTimeout.cancel();

                } else {
                    Log.e(TAG, "onResponse: "+result.getResultMsg() );
                    Log.e(TAG, "onResponse: "+result.getResultCode() );
                    loginAcitivity_viewInterface.showToast("登录失败");
                    loginAcitivity_viewInterface.returnLogin();
                    loginTimeout.cancel();
                }
                // Reached by both branches, so the progress dialog is closed whatever the outcome.
                DialogHelper.dismissProgressDialog();
            }
        }, LoginRegisterResult.class, params);
        request.setTag("login");
        mFastVolley.addDefaultRequest(HASHCODE, request);
    }

    //    RXJAVA 极光推送
    public void updateJushId(){
        // The upload result is ignored; only an error reaches the user as a toast with the
        // exception message.
        Subscriber<MyHttpResult> subscriber=new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loginAcitivity_viewInterface.showToast("推送标识上传失败！"+e.getMessage());

            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {

                myHttpResult.getStatus();
            }
        };
        // Defaults to "" when the key is missing.
        final String userId = (String) SharedPreferencesUtils.getParam(MyApplication.getContext(), "userId", "");
        Log.e(TAG, "updateJushId: >>>>>>>=="+userId );
        // The alias is set only for a non-empty id, but the upload below still runs with "".
        if (!TextUtils.isEmpty(userId)){
            JPushInterface.setAlias(MyApplication.getContext(), userId, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.e(TAG, "gotResult: >>>>>>>>>>>>别名设置成功！："+s );

                }
            });
        }
        login_model.updateJushoid(userId).subscribe(subscriber);
        msubscription.add(subscriber);
    }
    /**
     * Terminal: after this the Timer is cancelled, and any later doLogin that reaches
     * timer.schedule throws IllegalStateException.
     */
    public void onDestroy(){
        if(!msubscription.isUnsubscribed()){
            msubscription.unsubscribe();
        }
        // Drops any pending IM timeout along with the timer thread.
        timer.cancel();
        // Null when loginIM never ran, which also means HASHCODE was never set.
        if(mFastVolley!=null){
            mFastVolley.cancelAll(HASHCODE);
        }
        if(loginAcitivity_viewInterface!=null){
            loginAcitivity_viewInterface=null;
        }
    }
    /**
     * Assigned in loginIM, so it stays null until an IM login has been attempted.
     */
    public AppConfig mConfig;
    private FastVolley mFastVolley;
    private String HASHCODE;
}
