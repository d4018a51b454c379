/*
 * Filled through setters; region is a plain int, so it is sent as 0 if setRegion is never called.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean;

/**
 * Request body of user/modifyUserRegion.
 */
public class Change_Region_Bean {
    private String user_id;
    private int region;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setRegion(int region) {
        this.region = region;
    }

}
