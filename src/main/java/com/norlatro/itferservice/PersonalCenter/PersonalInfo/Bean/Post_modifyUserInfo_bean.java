/*
 * All three fields, including sex as a string, are fixed by the constructor and have no getters or
 * setters.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean;

/**
 * Request body of user/modifyUserInfo.
 */
public class Post_modifyUserInfo_bean {
    private String user_id;
    private String nick_name;
    private String sex;

    public Post_modifyUserInfo_bean(String user_id, String nick_name, String sex) {
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.sex = sex;
    }
}
