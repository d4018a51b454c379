/*
 * Holds a service item's numeric id, its name and a separate string ID, set together through the
 * constructor or one at a time through setters.
 */
package com.norlatro.itferservice.PersonalCenter.GrabWork.Main.Bean;

public class GrabWorkTitle {
    private int SERVICE_ITEM_ID;
    private String SERVICE_ITEM_NAME;
    private String ID;

    /**
     * Stores the values as given, with no check for null or range; the string ID stays separate
     * from the int id.
     */
    public GrabWorkTitle(int SERVICE_ITEM_ID, String SERVICE_ITEM_NAME,String ID) {
        this.SERVICE_ITEM_ID = SERVICE_ITEM_ID;
        this.SERVICE_ITEM_NAME = SERVICE_ITEM_NAME;
        this.ID = ID;
    }

    public int getSERVICE_ITEM_ID() {
        return SERVICE_ITEM_ID;
    }

    public void setSERVICE_ITEM_ID(int SERVICE_ITEM_ID) {
        this.SERVICE_ITEM_ID = SERVICE_ITEM_ID;
    }

    public String getSERVICE_ITEM_NAME() {
        return SERVICE_ITEM_NAME;
    }

    public void setSERVICE_ITEM_NAME(String SERVICE_ITEM_NAME) {
        this.SERVICE_ITEM_NAME = SERVICE_ITEM_NAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
