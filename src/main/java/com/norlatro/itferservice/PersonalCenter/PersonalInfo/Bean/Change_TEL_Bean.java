/*
 * Filled through setters only and carries the new phone together with a secret code and a
 * password; any field left unset stays null in the request.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean;

/**
 * Request body of user/modifyUserPhone.
 */
public class Change_TEL_Bean {
    private String user_id;
    private String phone;
    private String secret_code;
    private String password;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSecret_code(String secret_code) {
        this.secret_code = secret_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
