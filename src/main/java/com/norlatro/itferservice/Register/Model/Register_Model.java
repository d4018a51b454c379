/*
 * Wraps the registration-related server calls and a local countdown as RxJava 1 Observables for
 * the presenters to subscribe to. Each network method builds a Retrofit service proxy from the
 * shared MyHttpHelper instance and returns its Observable. All of them except getYanZheng also
 * move the request to the io scheduler and deliver results on the Android main thread. Nothing is
 * sent until a subscriber attaches, and each subscription starts its own request or timer. The
 * class holds no fields.
 */
package com.norlatro.itferservice.Register.Model;

import android.os.CountDownTimer;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Change_TEL_Bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Model.PersonalCenter_PersonalInfo_Service;
import com.norlatro.itferservice.PersonalCenter.Wallet.Bean.Wallet_Forgot_PWD_Bean;
import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Wallet_Interface;
import com.norlatro.itferservice.Register.Bean.RegisterBean;
import com.norlatro.itferservice.Register.Bean.SchoolInfoBean;
import com.norlatro.itferservice.Register.Bean.YanZhengResultBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class Register_Model {
    /**
     * 获取验证码
     */
    public Observable<YanZhengResultBean> getYanZheng(String phoneNumbeer, String usege) {
        // Returns the raw Retrofit Observable, so the caller chooses the threads, as
        // RegisterActivity_Presenter does before subscribing.
        return MyHttpHelper.getInstance().getRetrofit()
                .create(GetYanZhengMa_Service.class).getYanZhengMa(phoneNumbeer, usege);
    }

    /**
     * 获取学校列表
     */
    public Observable<MyHttpResult<List<SchoolInfoBean>>> getSchoolData() {
        // unsubscribeOn(io) keeps the cancelling of the HTTP call off the main thread when a
        // presenter clears its subscriptions.
        return MyHttpHelper.getInstance().getRetrofit().create(GetSchoolData_Service.class)
                .getSchoolListData().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public List<String> getSchoollist() {
        List<String> list = new ArrayList<>();
        list.add("西南科技大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        list.add("西南交通大学");
        return list;
    }

    /**
     * A fixed two-entry list that is built locally, with no request made.
     */
    public List<String> getSchoolRegionList() {
        List<String> list = new ArrayList<>();
        list.add("本部");
        list.add("西区");
        return list;
    }

    /**
     * 发起倒计时
     */
    public Observable<Integer> startDaoJiShi() {
        // Observable.create runs call once per subscriber on the subscribing thread, since no
        // scheduler is set, so the timer is created on that thread. Android's CountDownTimer
        // delivers its callbacks through a Handler tied to the creating thread, which needs a
        // Looper, as the main thread has.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // A total of 60,000 ms with a 1,000 ms interval gives about one tick per second
                // for a minute.
                final CountDownTimer mcountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates the remaining time to whole seconds: 59,400
                        // ms left emits 59.
                        subscriber.onNext(new Integer((int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // Ends the stream once the full minute has passed, which lets the
                        // subscriber restore its UI.
                        subscriber.onCompleted();
                    }
                };
                // Unsubscribing cancels the timer, so no tick reaches a released subscriber.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        mcountDownTimer.cancel();
                    }
                }));
                // The timer starts only after the cancel hook is registered, so an unsubscribe at
                // any point after start reaches the timer.
                mcountDownTimer.start();
            }
        });
    }

    /**
     * 校验验证码
     */
    public Observable<MyHttpResult<String>> yanZhengYanZhengMa(String phoneNumber, String usege, String yanzhengma) {
        // Sends the phone, usage and code as path segments, and the reply's result field is read
        // as a String.
        return MyHttpHelper.getInstance().getRetrofit().create(YanZhengYanZhengMa_Service.class)
                .yanZhengYanZhengMa(phoneNumber, usege, yanzhengma).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求注册
     */
    public Observable<YanZhengResultBean> createrUser(RegisterBean bean) {
        // The bean is serialized as the POST body defined in Register_Service.
        return MyHttpHelper.getInstance().getRetrofit().create(Register_Service.class)
                .createUser(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改手机号
     */
    public Observable<MyHttpResult> changeTEL(String userid, String phone, String secnum, String pwd) {
        // Copies the four arguments into a Change_TEL_Bean that becomes the request of changeTel.
        // Because the reply type is the raw MyHttpResult, its result field is untyped.
        Change_TEL_Bean bean = new Change_TEL_Bean();
        bean.setUser_id(userid);
        bean.setPhone(phone);
        bean.setSecret_code(secnum);
        bean.setPassword(pwd);
        return MyHttpHelper.getInstance().getRetrofit().create(PersonalCenter_PersonalInfo_Service.class)
                .changeTel(bean).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 忘记密码
     */
    public Observable<MyHttpResult> forgotPWD(String pwd, String secnum) {
        // Only the password and the secret code are set on the bean here.
        Wallet_Forgot_PWD_Bean bean = new Wallet_Forgot_PWD_Bean();
        bean.setPassword(pwd);
        bean.setSecret_code(secnum);
        return MyHttpHelper.getInstance().getRetrofit().create(Wallet_Interface.class)
                .forgotPWD(bean).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
