/*
 * Holds one feedback entry, with plain getters and setters and no logic. The two feedback adapters
 * read LOOK as an index into their four drawable images and FEEDBACK_CONTENT as the row text. They
 * pass CREATE_TIME to RelativeDateFormat.format, and use COMMENT and STATUS to decide whether the
 * reply area shows.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model;

public class Feedback_Details_Bean {

    /**
     * Must be 0 to 3 to index the adapters' image arrays.
     */
    private int LOOK;
    private String CREATE_TIME;
    private String COMMENT;
    private String ID;
    private String FEEDBACK_CONTENT;
    private String UPDATE_TIME;
    /**
     * A value of 0 makes PersonalCenter_Feedback_RecyclerView_Adapter hide the reply area. As an
     * int, it is also 0 when never set.
     */
    private int STATUS;
    private String USERID;

    public int getLOOK() {
        return LOOK;
    }

    public void setLOOK(int LOOK) {
        this.LOOK = LOOK;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFEEDBACK_CONTENT() {
        return FEEDBACK_CONTENT;
    }

    public void setFEEDBACK_CONTENT(String FEEDBACK_CONTENT) {
        this.FEEDBACK_CONTENT = FEEDBACK_CONTENT;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
