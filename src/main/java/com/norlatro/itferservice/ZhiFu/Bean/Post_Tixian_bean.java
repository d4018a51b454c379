package com.norlatro.itferservice.ZhiFu.Bean;

/**
 * Body of account/withdraw: the amount goes to the given Alipay account and real name once the
 * pay password checks.
 */
public class Post_Tixian_bean {
    private String user_id;
    private String account;
    private String name;
    private Float fee;
    private String password;

    public Post_Tixian_bean(String user_id, String account, String name, Float fee, String password) {
        this.user_id = user_id;
        this.account = account;
        this.name = name;
        this.fee = fee;
        this.password = password;
    }
}
