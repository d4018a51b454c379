/*
 * Handles the registration-details screen. It checks the entered fields, sends the registration
 * through the model, and fetches the school list for the view to show. Both requests report
 * progress through showLoading and errors through toasts, and their subscribers are kept in one
 * CompositeSubscription. onDestry unsubscribes that composite and drops the view, which ends this
 * presenter's use.
 */
package com.norlatro.itferservice.Register.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Register.Bean.RegisterBean;
import com.norlatro.itferservice.Register.Bean.SchoolInfoBean;
import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;
import com.norlatro.itferservice.Register.Model.Register_Model;
import com.norlatro.itferservice.Register.View.RegisterInfo_ViewInterface;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class RegisterInfo_Presenter {
    private static final String TAG = "RegisterInfo调试信息》》》";
    private RegisterInfo_ViewInterface viewInterface;
    private Register_Model model;
    private CompositeSubscription msubscription;

    public RegisterInfo_Presenter(RegisterInfo_ViewInterface info_viewInterface) {
        this.viewInterface = info_viewInterface;
        model = new Register_Model();
        msubscription = new CompositeSubscription();
    }

    /**
     * 点击完成后对数据进行处理
     */
    public void dealRegister(String secretCode, String password, String tel, int university_id, int region_id, String real_name) {
        // An empty secret code gets its own message before the general completeness check.
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(secretCode)) {
            viewInterface.showToast("警告！secretcode为空,您是测试进入此界面的，如模拟正常注册流程，请返回填入正确验证信息");
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(secretCode)
                || TextUtils.isEmpty(tel) || TextUtils.isEmpty(real_name)) {
            viewInterface.showToast("信息不完整！");
        } else if (password.length() > 12 || password.length() < 6) {
            viewInterface.showToast("密码个数不符合要求！");
        } else {
            // The secret code fills the first, USER_NAME, constructor argument. The university and
            // region ids are not checked, so a 0 is sent as given.
            RegisterBean bean = new RegisterBean(secretCode, password, tel, university_id, region_id, real_name);
            Subscriber<YanZhengResultBean> subscriber = new Subscriber<YanZhengResultBean>() {
                @Override
                public void onStart() {
                    super.onStart();
                    viewInterface.showLoading(true);
                }

                @Override
                public void onCompleted() {
                    viewInterface.showLoading(false);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "onError: " + e.getMessage());
                    viewInterface.showLoading(false);
                    viewInterface.showToast(e.getMessage());
                }

                @Override
                public void onNext(YanZhengResultBean yanZhengResultBean) {
                    viewInterface.showToast(yanZhengResultBean.getMsg());
                    // The server's message is shown whatever the status, and only status 0 moves
                    // on to the login screen. Loading is hidden in onCompleted, not here.
                    if(yanZhengResultBean.getStatus()==0){
                        viewInterface.goLoginActivity();
                    }
                }
            };
            // createrUser already runs the request on io and delivers the reply on the main
            // thread.
            model.createrUser(bean).subscribe(subscriber);
            msubscription.add(subscriber);
        }

    }

    /**
     * 展示校园列表
     */
    public void showSchoolList() {
        Subscriber<MyHttpResult<List<SchoolInfoBean>>> subscriber = new Subscriber<MyHttpResult<List<SchoolInfoBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.showLoading(true);
            }

            @Override
            public void onCompleted() {
                viewInterface.showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showLoading(false);
                viewInterface.showToast(e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<List<SchoolInfoBean>> listMyHttpResult) {
                // Status 0 forwards the result list to the view, and the log line reads its size,
                // so the list must be present in that case. Any other status shows a fixed error
                // toast instead of the server's message.
                if (listMyHttpResult.getStatus() == 0) {
                    Log.e(TAG, listMyHttpResult.getMsg()+ "学校个数"+ listMyHttpResult.getResult().size());
                    viewInterface.dealSchoolList(listMyHttpResult.getResult());
                } else {
                    viewInterface.showToast("获取学校列表出错！");
                }

            }
        };
        model.getSchoolData()
                .subscribe(subscriber);
        // Each call adds a new subscriber, so repeated calls start separate requests that all stay
        // in the composite until it is unsubscribed.
        msubscription.add(subscriber);
    }

    /**
     * Unsubscribes every pending request for good and drops the view, after which the presenter
     * must not be used again.
     */
    public void onDestry() {
        if (!msubscription.isUnsubscribed()) {
            msubscription.unsubscribe();
        }
        if (viewInterface != null) {
            viewInterface = null;
        }
    }
}
