/*
 * Filled through setters only; a field whose setter is never called stays null when the body is
 * sent.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean;

/**
 * Request body of user/modifySignature.
 */
public class Change_Qianming_Bean {
    private String user_id;
    private String signature;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
