/*
 * Runs the forgot-password verification steps: requesting an SMS code, checking it, and starting a
 * countdown. The request and the check both send the same usage code. Both run on the io scheduler
 * and deliver results on the main thread.
 */
package com.norlatro.itferservice.AboutPassWord.Model;

import com.norlatro.itferservice.AboutPassWord.Bean.ForgetPasswordYanzheng_bean;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;
import com.norlatro.itferservice.Register.Model.Register_Model;
import com.norlatro.itferservice.Register.Model.YanZhengYanZhengMa_Service;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记登录密码：短信验证码（用途 4）、校验、倒计时。结果都在主线程返回。
 */
public class AboutPassWord_Model {
    /**
     * Both getYanZhegnMa and checkYanZhengMa send this value, so the code is requested and checked
     * under the same usage.
     */
    private static final String USAGE = "4";
    private Register_Model register_model = new Register_Model();

    /**
     * 获取验证码
     */
    public Observable<YanZhengResultBean> getYanZhegnMa(String phone) {
        // Reuses Register_Model's code request with this usage and adds the thread switching in
        // this method.
        return register_model.getYanZheng(phone, USAGE).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 校验验证码，成功时返回 secret_code
     */
    public Observable<MyHttpResult<ForgetPasswordYanzheng_bean>> checkYanZhengMa(String phone, String code) {
        // Creates the service from the current Retrofit on every call, so a Retrofit rebuilt with
        // a new base URL is picked up.
        return MyHttpHelper.getInstance().getRetrofit().create(YanZhengYanZhengMa_Service.class)
                .yanZhengYanZhengMa_2(phone, USAGE, code).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发起倒计时
     */
    public Observable<Integer> starDaoJiShi() {
        // Passed through unchanged; any scheduling comes from Register_Model, not from this
        // method.
        return register_model.startDaoJiShi();
    }
}
