/*
 * Adapts an RxJava Subscriber to ApiCallBack, forwarding start, each item and completion
 * unchanged.
 */
package com.norlatro.itferservice.MyHTTP;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 把 RxJava 的回调转给 ApiCallBack；出错时给出 HTTP 状态码（网络错误为 -1）和提示。
 */
public class SubscriberCallBack<T> extends Subscriber<T> {
    private final ApiCallBack<T> apiCallBack;

    public SubscriberCallBack(ApiCallBack<T> apiCallBack) {
        this.apiCallBack = apiCallBack;
    }

    @Override
    public void onStart() {
        apiCallBack.onStart();
    }

    @Override
    public void onCompleted() {
        apiCallBack.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // A Retrofit HttpException carries the response code, so a 500 becomes onFailed(500, a
        // message containing 500). Any other error, such as an I/O failure, becomes -1.
        // onCompleted does not follow an error.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            apiCallBack.onFailed(httpException.code(), "服务器错误：" + httpException.code());
        } else {
            apiCallBack.onFailed(-1, "网络连接失败，请稍后重试");
        }
    }

    @Override
    public void onNext(T t) {
        apiCallBack.onNext(t);
    }
}
