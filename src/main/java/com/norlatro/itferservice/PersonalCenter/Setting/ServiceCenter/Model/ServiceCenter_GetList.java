/*
 * Holds one service-centre consult entry as a set of string fields with plain getters and setters.
 * List screens use the title for display. They send the ID and title to the detail screen when an
 * entry is tapped.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model;

public class ServiceCenter_GetList {
    private String TITLE;
    private String CREATE_TIME;
    private String CONTENT;
    /**
     * Passed as the "ID" extra to ServiceCenter_Publish_ItemDetails by both list screens.
     */
    private String ID;
    private String VISITORS;
    private String TYPE;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVISITORS() {
        return VISITORS;
    }

    public void setVISITORS(String VISITORS) {
        this.VISITORS = VISITORS;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
