/*
 * Holds a new password and secret_code for a reset request; both fields are set only by the
 * constructor and have no getters.
 */
package com.norlatro.itferservice.AboutPassWord.Bean;

/**
 * 重置登录密码的请求体：新密码和验证码校验后得到的 secret_code。
 */
public class PostNewKey_Bean {
    private String password;
    private String secret_code;

    public PostNewKey_Bean(String password, String secret_code) {
        this.password = password;
        this.secret_code = secret_code;
    }
}
