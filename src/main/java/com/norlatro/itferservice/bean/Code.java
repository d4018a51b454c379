/*
 * Holds the code string from the SMS-code reply.
 */
package com.norlatro.itferservice.bean;

/**
 * 发送短信验证码的返回
 */
public class Code {
    private String code;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
