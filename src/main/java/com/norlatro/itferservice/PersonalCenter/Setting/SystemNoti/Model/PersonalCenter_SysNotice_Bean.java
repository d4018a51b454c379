/*
 * Mutable data holder for one system notice: string fields for id, title, content, push type,
 * creation time and user id, plus an int level, each with a getter and a setter. The adapter reads
 * title, creation time and content.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model;

public class PersonalCenter_SysNotice_Bean {

    private String ID;
    private String TITLE;
    private String CONTENT;
    private String PUSH_TYPE;
    private String CREATE_TIME;
    private String USERID;
    /**
     * A primitive int, so it reads 0 when never set, whereas the string fields read null.
     */
    private int LEVEL;

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPUSH_TYPE() {
        return PUSH_TYPE;
    }

    public void setPUSH_TYPE(String PUSH_TYPE) {
        this.PUSH_TYPE = PUSH_TYPE;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
