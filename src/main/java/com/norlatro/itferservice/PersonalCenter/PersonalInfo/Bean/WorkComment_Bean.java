/*
 * Holds one comment record returned by the user/allComments request: who wrote it (real name,
 * avatar ICON, ids, phone), when it was written, the comment text, a SERVICE_ITEMID and a numeric
 * RANK. The list adapter reads the avatar, name, time, service item, comment and rank, and the
 * other fields are only carried along with them.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean;

public class WorkComment_Bean {

    private String ICON;
    /**
     * Because this is an int, a record whose rank was never set reads 0, which the adapter shows
     * as no yellow stars.
     */
    private int RANK;
    private String createTime;
    private String IMACCOUNT;
    private String userId;
    private String COMMENT;
    private String realName;
    private String PHONE;
    /**
     * Kept as a string; the adapter turns a non-empty value into a label through
     * UserDatasUtils.getWorkTypeString.
     */
    private String SERVICE_ITEMID;
    private String commentType;

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRANK() {
        return RANK;
    }

    public void setRANK(int RANK) {
        this.RANK = RANK;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIMACCOUNT() {
        return IMACCOUNT;
    }

    public void setIMACCOUNT(String IMACCOUNT) {
        this.IMACCOUNT = IMACCOUNT;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSERVICE_ITEMID() {
        return SERVICE_ITEMID;
    }

    public void setSERVICE_ITEMID(String SERVICE_ITEMID) {
        this.SERVICE_ITEMID = SERVICE_ITEMID;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
