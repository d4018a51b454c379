/*
 * Carries one grab order and its demander's details as plain fields, reached only through getters
 * and setters. It implements Serializable and every field is a String, int or float, so a whole
 * instance can pass through Java serialization. GrabWork_RecyclerView_Adapter reads the service
 * item name, address, content, status, service item ID, price, creation time, demander name and
 * icon to fill a row.
 */
package com.norlatro.itferservice.PersonalCenter.GrabWork.Main.Bean;

import java.io.Serializable;

/**
 * With no constructor declared, a new bean has null strings, 0 for STATUS and forWho, and 0.0 for
 * PRICE and the ratio until setters run. No serialVersionUID is declared either, so the JVM
 * derives one from the class shape, and adding or removing fields changes it.
 */
public class GrabWork_Item_Bean implements Serializable {
    //标题
    private String serviceItemName;
    //跑腿地址
    private String ADDRESS;
    //开始时间
    private String BEGIN_TIME;
    //目的地
    private String DESTINATION;
    //结束时间
    private String END_TIME;
    //准备时间
    private String PREPARE_TIME;
    //金额
    private float PRICE;
    //服务项目ID
    private String SERVICE_ITEMID;
    //发布订单时的用户ID
    private String USERID;
    //订单时间
    private String CREATE_TIME;
    //为自己代办还是给他人代办
    private int forWho;
    private String ID;

    //用户名称
    private String demanderName;

    //用户头像GUID
    private String demanderIcon;

    //订单优惠券关联的代金券ID
    private String userCouponId;
    //用户云通讯ID
    private String demanderIMAccount;
    //用户电话号码
    private String demanderPhone;

    //状态
    private int STATUS;
    //订单内容
    private String CONTENT;
    //共发布的有效评论数
    private int totalPubCreditPoints;
    //优质评论比例
    private float ratioOfPubFavorableComment;

    public String getPREPARE_TIME() {
        return PREPARE_TIME;
    }

    public void setPREPARE_TIME(String PREPARE_TIME) {
        this.PREPARE_TIME = PREPARE_TIME;
    }

    /**
     * Kept as a float, so the adapter prints 12.5 as "12.5" and whole amounts with a trailing
     * ".0".
     */
    public float getPRICE() {
        return PRICE;
    }

    public void setPRICE(float PRICE) {
        this.PRICE = PRICE;
    }

    /**
     * The adapter places this value as one path segment of the avatar URL.
     */
    public String getDemanderIcon() {
        return demanderIcon;
    }

    public void setDemanderIcon(String demanderIcon) {
        this.demanderIcon = demanderIcon;
    }

    /**
     * Stored as text; the adapter turns it into a relative date with RelativeDateFormat.format,
     * which can throw ParseException.
     */
    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    /**
     * Stored as a float with no range check when set.
     */
    public float getRatioOfPubFavorableComment() {
        return ratioOfPubFavorableComment;
    }

    public void setRatioOfPubFavorableComment(float ratioOfPubFavorableComment) {
        this.ratioOfPubFavorableComment = ratioOfPubFavorableComment;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getDESTINATION() {
        return DESTINATION;
    }

    public void setDESTINATION(String DESTINATION) {
        this.DESTINATION = DESTINATION;
    }

    /**
     * The adapter compares this as text against fixed IDs, so a value must match exactly: "2103"
     * matches, "02103" does not.
     */
    public String getSERVICE_ITEMID() {
        return SERVICE_ITEMID;
    }

    public void setSERVICE_ITEMID(String SERVICE_ITEMID) {
        this.SERVICE_ITEMID = SERVICE_ITEMID;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    /**
     * The adapter only tells 2 apart from every other value.
     */
    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public int getTotalPubCreditPoints() {
        return totalPubCreditPoints;
    }

    public void setTotalPubCreditPoints(int totalPubCreditPoints) {
        this.totalPubCreditPoints = totalPubCreditPoints;
    }

    public String getDemanderIMAccount() {
        return demanderIMAccount;
    }

    public void setDemanderIMAccount(String demanderIMAccount) {
        this.demanderIMAccount = demanderIMAccount;
    }

    public String getBEGIN_TIME() {
        return BEGIN_TIME;
    }

    public void setBEGIN_TIME(String BEGIN_TIME) {
        this.BEGIN_TIME = BEGIN_TIME;
    }

    public int getForWho() {
        return forWho;
    }

    public void setForWho(int forWho) {
        this.forWho = forWho;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getDemanderName() {
        return demanderName;
    }

    public void setDemanderName(String demanderName) {
        this.demanderName = demanderName;
    }

    public String getDemanderPhone() {
        return demanderPhone;
    }

    public void setDemanderPhone(String demanderPhone) {
        this.demanderPhone = demanderPhone;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getEND_TIME() {
        return END_TIME;
    }

    public void setEND_TIME(String END_TIME) {
        this.END_TIME = END_TIME;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
