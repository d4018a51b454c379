package com.norlatro.itferservice.ZhiFu.Bean;

/**
 * Body of account/payWithPurse (ZhiFu_service): pays the published order from the user's wallet
 * once the pay password checks.
 */
public class Post_QianBao_bean {
    private String user_id;
    private String requirement_id;
    private String password;

    public Post_QianBao_bean(String user_id, String requirement_id, String password) {
        this.user_id = user_id;
        this.requirement_id = requirement_id;
        this.password = password;
    }
}
