/*
 * Filled through setters only, pairing a user id with an icon name; any field left unset stays
 * null.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean;

/**
 * Request body of user/modifyUserIcon.
 */
public class Post_XiuGai_TouXiang {
    private String user_id;
    private String icon_name;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

}
