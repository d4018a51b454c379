/*
 * Generic wrapper read through getters; GrabWork_Fragment, for example, checks getStatus() for 0
 * before iterating getResult().
 */
package com.norlatro.itferservice.MyHTTP;

/**
 * 业务服务器的统一返回：status 0 成功，msg 说明，result 数据。
 */
public class MyHttpResult<T> {
    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
