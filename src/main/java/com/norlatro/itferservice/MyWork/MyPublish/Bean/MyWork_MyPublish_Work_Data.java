/*
 * Holds one work record's supplier, demander, timing, price, status and rating values as plain
 * properties, with no logic or validation. The list adapter fills each row from STATUS,
 * publisherRank, PRICE, CREATE_TIME, SERVICE_ITEMID, CONTENT and ADDRESS. It then hands the whole
 * object to its click listener.
 */
package com.norlatro.itferservice.MyWork.MyPublish.Bean;

import java.io.Serializable;

public class MyWork_MyPublish_Work_Data implements Serializable {
    /**
     * This is a Float rather than a float, so it stays null until set, unlike the int counters,
     * which default to 0.
     */
    private Float ratioOfPubFavorableComment;
    private int totalPubCreditPoints;
    private String supplierId;
    private String supplierName;
    private String supplierIcon;
    private String demanderId;
    /**
     * This is separate from TRANSACTION_TIME below; each has its own accessors, and setting one
     * leaves the other unchanged.
     */
    private String transactionTime;

    private String demanderName;
    private String demanderPhone;
    private String demanderIMAccount;
    private String supplierIMAccount;
    private String supplierPhone;

    /**
     * This is distinct from receiverRank and has its own accessors; the two are not kept in step.
     */
    private int RECEIVER_RANK;
    private int UNIVERSITY;
    private int REGION;

    private String UPDATE_TIME;
    /**
     * A numeric state code, which the adapter turns into a label through
     * UserDatasUtils.getWorkStateFromNum.
     */
    private int STATUS;

    private String BEGIN_TIME;
    private String END_TIME;
    /**
     * A primitive double, so an unset price reads as 0.0.
     */
    private double PRICE;
    private String PREPARE_TIME;
    private String TRANSACTION_TIME;
    private String demanderIcon;

    public String getDemanderIMAccount() {
        return demanderIMAccount;
    }

    public void setDemanderIMAccount(String demanderIMAccount) {
        this.demanderIMAccount = demanderIMAccount;
    }

    public String getDemanderPhone() {
        return demanderPhone;
    }

    public void setDemanderPhone(String demanderPhone) {
        this.demanderPhone = demanderPhone;
    }

    public String getDemanderName() {
        return demanderName;
    }

    public void setDemanderName(String demanderName) {
        this.demanderName = demanderName;
    }

    public String getTRANSACTION_TIME() {
        return TRANSACTION_TIME;
    }

    public void setTRANSACTION_TIME(String TRANSACTION_TIME) {
        this.TRANSACTION_TIME = TRANSACTION_TIME;
    }

    public String getDemanderId() {
        return demanderId;
    }

    public void setDemanderId(String demanderId) {
        this.demanderId = demanderId;
    }

    /**
     * This returns a field declared just below, which Java permits because fields may be used
     * before their declaration in the source.
     */
    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    private String USERID;


    /**
     * Like ratioOfPubFavorableComment this is a nullable Float, so any caller that unboxes it to a
     * float must handle null first.
     */
    private Float ratioOfRecFavorableComment;
    private int totalRecCreditPoints;

    public int getTotalRecCreditPoints() {
        return totalRecCreditPoints;
    }

    public void setTotalRecCreditPoints(int totalRecCreditPoints) {
        this.totalRecCreditPoints = totalRecCreditPoints;
    }

    public String getPREPARE_TIME() {
        return PREPARE_TIME;
    }

    public void setPREPARE_TIME(String PREPARE_TIME) {
        this.PREPARE_TIME = PREPARE_TIME;
    }

    public double getPRICE() {
        return PRICE;
    }

    /**
     * Any double is accepted here, including negatives, and no rounding is applied.
     */
    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierIMAccount() {
        return supplierIMAccount;
    }

    public void setSupplierIMAccount(String supplierIMAccount) {
        this.supplierIMAccount = supplierIMAccount;
    }

    /**
     * The value is kept as text, and the adapter parses it with RelativeDateFormat.format, which
     * may throw ParseException on a malformed value.
     */
    private String CREATE_TIME;

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    /**
     * The value is stored unparsed, so a bad format shows up only when the adapter formats it.
     */
    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public Float getRatioOfPubFavorableComment() {
        return ratioOfPubFavorableComment;
    }

    public void setRatioOfPubFavorableComment(Float ratioOfPubFavorableComment) {
        this.ratioOfPubFavorableComment = ratioOfPubFavorableComment;
    }

    /**
     * A plain int that is 0 when never set; nothing in this class gives its values a meaning.
     */
    private int forWho;
    private int receiverRank;
    /**
     * The adapter treats any value above 0 as rated and then ignores STATUS for the row label.
     */
    private int publisherRank;
    private String ADDRESS;

    /**
     * The adapter shows this unchanged as the row's address text.
     */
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

    private String DESTINATION;
    private String ID;

    public String getSERVICE_ITEMID() {
        return SERVICE_ITEMID;
    }

    public void setSERVICE_ITEMID(String SERVICE_ITEMID) {
        this.SERVICE_ITEMID = SERVICE_ITEMID;
    }

    /**
     * The adapter maps this string to a display name with UserDatasUtils.getWorkTypeString.
     */
    private String SERVICE_ITEMID;

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    /**
     * This returns the raw code, and no range is checked here.
     */
    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public Float getRatioOfRecFavorableComment() {
        return ratioOfRecFavorableComment;
    }

    public void setRatioOfRecFavorableComment(Float ratioOfRecFavorableComment) {
        this.ratioOfRecFavorableComment = ratioOfRecFavorableComment;
    }


    public int getTotalPubCreditPoints() {
        return totalPubCreditPoints;
    }

    public void setTotalPubCreditPoints(int totalPubCreditPoints) {
        this.totalPubCreditPoints = totalPubCreditPoints;
    }


    public int getForWho() {
        return forWho;
    }

    public void setForWho(int forWho) {
        this.forWho = forWho;
    }

    public String getBEGIN_TIME() {
        return BEGIN_TIME;
    }

    public void setBEGIN_TIME(String BEGIN_TIME) {
        this.BEGIN_TIME = BEGIN_TIME;
    }

    /**
     * This reads the camel-case transactionTime field, not TRANSACTION_TIME.
     */
    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    /**
     * The adapter shows this as the row's description text.
     */
    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public int getPublisherRank() {
        return publisherRank;
    }

    /**
     * Setting 0 or less makes the adapter fall back to the STATUS label again.
     */
    public void setPublisherRank(int publisherRank) {
        this.publisherRank = publisherRank;
    }



    private String CONTENT;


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

    public int getUNIVERSITY() {
        return UNIVERSITY;
    }

    public void setUNIVERSITY(int UNIVERSITY) {
        this.UNIVERSITY = UNIVERSITY;
    }

    public int getREGION() {
        return REGION;
    }

    public void setREGION(int REGION) {
        this.REGION = REGION;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }


    private String userCouponId;

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getDemanderIcon() {
        return demanderIcon;
    }

    public void setDemanderIcon(String demanderIcon) {
        this.demanderIcon = demanderIcon;
    }

    public String getSupplierIcon() {
        return supplierIcon;
    }

    public void setSupplierIcon(String supplierIcon) {
        this.supplierIcon = supplierIcon;
    }

    /**
     * This returns receiverRank, while getRECEIVER_RANK reads the separate RECEIVER_RANK field.
     */
    public int getReceiverRank() {
        return receiverRank;
    }

    public void setReceiverRank(int receiverRank) {
        this.receiverRank = receiverRank;
    }

    public int getRECEIVER_RANK() {
        return RECEIVER_RANK;
    }

    public void setRECEIVER_RANK(int RECEIVER_RANK) {
        this.RECEIVER_RANK = RECEIVER_RANK;
    }
}
