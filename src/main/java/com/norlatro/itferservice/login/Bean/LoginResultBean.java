/*
 * Holds the payload that the worker/login and user/autoLogin requests return inside MyHttpResult:
 * the worker's identity, name, icon, phone, username and password, the device type and area, and
 * the session and mobile tokens. Each field has a plain getter and setter and no logic, so any
 * checks on these values happen in the code that reads them.
 */
package com.norlatro.itferservice.login.Bean;

public class LoginResultBean {
    /**
     * AREA_ID and DEVICE_TYPE are ints, so a reply that omits them leaves them at 0 rather than
     * null.
     */
    private int AREA_ID;
    private int DEVICE_TYPE;
    /**
     * The String fields from here on stay null when the reply does not include them.
     */
    private String ICON;
    private String IM_ACCOUNT;
    private String MOBILE_TOKEN;
    private String NAME;
    private String PASSWORD;
    private String WORKER_ID;
    private String SESSION_TOKEN;
    private String TEL;
    private String USERNAME;

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setIM_ACCOUNT(String IM_ACCOUNT) {
        this.IM_ACCOUNT = IM_ACCOUNT;
    }

    public String getIM_ACCOUNT() {
        return IM_ACCOUNT;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public String getTEL() {
        return TEL;
    }

    public void setMOBILE_TOKEN(String MOBILE_TOKEN) {
        this.MOBILE_TOKEN = MOBILE_TOKEN;
    }

    public String getMOBILE_TOKEN() {
        return MOBILE_TOKEN;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setDEVICE_TYPE(int DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public int getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setAREA_ID(int AREA_ID) {
        this.AREA_ID = AREA_ID;
    }

    public int getAREA_ID() {
        return AREA_ID;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setWORKER_ID(String WORKER_ID) {
        this.WORKER_ID = WORKER_ID;
    }

    public String getWORKER_ID() {
        return WORKER_ID;
    }

    public void setSESSION_TOKEN(String SESSION_TOKEN) {
        this.SESSION_TOKEN = SESSION_TOKEN;
    }

    public String getSESSION_TOKEN() {
        return SESSION_TOKEN;
    }
}
