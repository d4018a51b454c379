/*
 * Holds one building row from the building list request: a name, a type string and an integer id.
 * The adapter shows the name, and a tap passes on the id and name.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

public class BUILDING_LIST {

    private String BUILDING_NAME;
    private String TYPE;
    /**
     * Stays 0 until set; a row tap copies it into the fragment's static building id.
     */
    private int BUILDING_ID;

    public void setBUILDING_NAME(String BUILDING_NAME) {
        this.BUILDING_NAME = BUILDING_NAME;
    }

    public String getBUILDING_NAME() {
        return BUILDING_NAME;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setBUILDING_ID(int BUILDING_ID) {
        this.BUILDING_ID = BUILDING_ID;
    }

    public int getBUILDING_ID() {
        return BUILDING_ID;
    }
}
