package com.norlatro.itferservice.PersonalCenter.Main;

/**
 * Reply of hqRepair/getCampus; only its status and message are read.
 */
public class campusBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
