/*
 * Callback contract for an asynchronous request: start, each result, completion, failure.
 */
package com.norlatro.itferservice.MyHTTP;

public interface ApiCallBack<T> {
    void onCompleted();

    void onStart();

    void onNext(T t);

    void onFailed(int code, String msg);
}
