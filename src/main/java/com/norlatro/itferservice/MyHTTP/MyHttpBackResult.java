/*
 * Read-only view of status and message; the class itself never assigns either field.
 */
package com.norlatro.itferservice.MyHTTP;

/**
 * 不带数据的返回：status 0 成功，msg 说明。
 */
public class MyHttpBackResult {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
