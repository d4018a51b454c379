package com.norlatro.itferservice.ZhiFu.Bean;

/**
 * Reply of the withdraw and pay-password requests. The status is read as a String ("0" success).
 */
public class Tixian_ResultBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
