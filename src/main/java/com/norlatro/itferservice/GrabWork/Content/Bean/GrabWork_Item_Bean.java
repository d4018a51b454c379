/*
 * Carries one order record as returned by the order endpoints in GrabWork_Service, either inside a
 * MyHttpResult list or as a single detail result. It only stores values through getters and
 * setters and computes or checks nothing. Times stay strings, while amounts and a few ids are
 * numeric. The upper-case field names match their accessors exactly, so any name-based JSON
 * mapping depends on them matching the response keys.
 */
package com.norlatro.itferservice.GrabWork.Content.Bean;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, int or double, so an instance serializes without
 * needing extra types.
 */
public class GrabWork_Item_Bean implements Serializable {

    private String ADDRESS;
    /**
     * AREA_ID, REGION_ID and UNIVERSITY_ID are ints, while BUILDING_ID is a String even though
     * pullWorkList sends building_id as an int.
     */
    private int AREA_ID;
    private String AREA_NAME;
    private String BUILDING_ID;
    private String BUILDING_NAME;
    /**
     * BXLX is a String here, while pullWorkList and pullReceiveWorkList send bxlx as an int path
     * segment, so the value that comes back is not typed the same as the filter that was sent.
     */
    private String BXLX;
    private String CONTACT;
    private String CONTENT;
    /**
     * CREATE_TIME, UPDATE_TIME and PAY_TIME are stored as the strings received; this class does no
     * date parsing or ordering.
     */
    private String CREATE_TIME;  //创建时间
    private String ICON;
    private String ID;
    /**
     * MONEY is a double, unlike the string price in Data_Order; a value such as 0.1 is held in
     * binary floating point and may not be exact.
     */
    private double MONEY;
    private String NAME;
    private String PAY_TIME;
    private int PAY_WAY;
    /**
     * PICTURE and PICTURES are separate fields with their own accessors; setting one leaves the
     * other untouched.
     */
    private String PICTURE;
    private String REQUIRMENT_ID;
    private int REGION_ID;

    private String UPDATE_TIME;   //订单时间
    private String USER_ACCOUNT;
    private String USER_ICON;
    private String USER_ID;
    private String USER_IMACCOUNT;

    /**
     * STATUS is a primitive int, so an object whose setter was never called reports 0, the same as
     * an explicit status of 0.
     */
    private int STATUS; //  订单状态
    private int UNIVERSITY_ID;
    private String REPAIR_TYPE;
    private String TOOLS_ITEM_ID;
    private String PICTURES;
    private String REAL_NAME;
    private String WORKER_ID;
    private String WORKER_ICON;
    private String STU_IM;
    /**
     * The accessors are in no particular order; each getter returns its field as is and each
     * setter overwrites it, with no null or range checks.
     */
    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPICTURES() {
        return PICTURES;
    }

    public void setPICTURES(String PICTURES) {
        this.PICTURES = PICTURES;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getBXLX() {
        return BXLX;
    }

    public void setBXLX(String BXLX) {
        this.BXLX = BXLX;
    }

    public String getREQUIRMENT_ID() {
        return REQUIRMENT_ID;
    }

    public void setREQUIRMENT_ID(String REQUIRMENT_ID) {
        this.REQUIRMENT_ID = REQUIRMENT_ID;
    }

    public String getUSER_ACCOUNT() {
        return USER_ACCOUNT;
    }

    public void setUSER_ACCOUNT(String USER_ACCOUNT) {
        this.USER_ACCOUNT = USER_ACCOUNT;
    }

    public String getUSER_ICON() {
        return USER_ICON;
    }

    public void setUSER_ICON(String USER_ICON) {
        this.USER_ICON = USER_ICON;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public void setAREA_NAME(String AREA_NAME) {
        this.AREA_NAME = AREA_NAME;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public String getUSER_IMACCOUNT() {
        return USER_IMACCOUNT;
    }

    public void setUSER_IMACCOUNT(String USER_IMACCOUNT) {
        this.USER_IMACCOUNT = USER_IMACCOUNT;
    }

    public String getREPAIR_TYPE() {
        return REPAIR_TYPE;
    }

    public void setREPAIR_TYPE(String REPAIR_TYPE) {
        this.REPAIR_TYPE = REPAIR_TYPE;
    }

    public String getBUILDING_NAME() {
        return BUILDING_NAME;
    }

    public void setBUILDING_NAME(String BUILDING_NAME) {
        this.BUILDING_NAME = BUILDING_NAME;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getPAY_TIME() {
        return PAY_TIME;
    }

    public void setPAY_TIME(String PAY_TIME) {
        this.PAY_TIME = PAY_TIME;
    }

    public int getREGION_ID() {
        return REGION_ID;
    }

    public void setREGION_ID(int REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public String getTOOLS_ITEM_ID() {
        return TOOLS_ITEM_ID;
    }

    public void setTOOLS_ITEM_ID(String TOOLS_ITEM_ID) {
        this.TOOLS_ITEM_ID = TOOLS_ITEM_ID;
    }

    public double getMONEY() {
        return MONEY;
    }

    /**
     * Accepts any double, including negative values or NaN, without checks.
     */
    public void setMONEY(double MONEY) {
        this.MONEY = MONEY;
    }

    public int getPAY_WAY() {
        return PAY_WAY;
    }

    /**
     * PAY_WAY, like the other int fields, stays 0 when it is never set.
     */
    public void setPAY_WAY(int PAY_WAY) {
        this.PAY_WAY = PAY_WAY;
    }

    public String getWORKER_ID() {
        return WORKER_ID;
    }

    public void setWORKER_ID(String WORKER_ID) {
        this.WORKER_ID = WORKER_ID;
    }

    public String getWORKER_ICON() {
        return WORKER_ICON;
    }

    public void setWORKER_ICON(String WORKER_ICON) {
        this.WORKER_ICON = WORKER_ICON;
    }

    public String getBUILDING_ID() {
        return BUILDING_ID;
    }

    public void setBUILDING_ID(String BUILDING_ID) {
        this.BUILDING_ID = BUILDING_ID;
    }

    public String getPICTURE() {
        return PICTURE;
    }

    public void setPICTURE(String PICTURE) {
        this.PICTURE = PICTURE;
    }

    public int getUNIVERSITY_ID() {
        return UNIVERSITY_ID;
    }

    public void setUNIVERSITY_ID(int UNIVERSITY_ID) {
        this.UNIVERSITY_ID = UNIVERSITY_ID;
    }

    public int getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(int AREA_ID) {
        this.AREA_ID = AREA_ID;
    }

    public String getSTU_IM() {
        return STU_IM;
    }

    public void setSTU_IM(String STU_IM) {
        // STU_IM, like the other String fields, stays null until it is set.
        this.STU_IM = STU_IM;
    }
}
