/*
 * Holds one region entry from the building response: a region id and name, that region's buildings
 * as BUILDING_LIST items, and a TYPE flag. The activity adds a TYPE 0, id 0 entry for all regions,
 * and the adapter's click handling branches on TYPE.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import com.norlatro.itferservice.GrabWork.type.building.building_details.BUILDING_LIST;

import java.util.List;

public class BuldingResultBean {

    /**
     * 0 marks the all-regions row. Any other value makes a click open the region's building
     * details.
     */
    private int TYPE;

    private int REGION_ID;
    private String REGION_NAME;

    /**
     * The field shares its name with its element type, which comes from the building_details
     * package.
     */
    private List<BUILDING_LIST> BUILDING_LIST;
    public void setREGION_ID(int REGION_ID) {
        this.REGION_ID = REGION_ID;
    }
    public int getREGION_ID() {
        return REGION_ID;
    }

    public void setREGION_NAME(String REGION_NAME) {
        this.REGION_NAME = REGION_NAME;
    }
    public String getREGION_NAME() {
        return REGION_NAME;
    }

    public void setBUILDING_LIST(List<BUILDING_LIST> BUILDING_LIST) {
        this.BUILDING_LIST = BUILDING_LIST;
    }
    public List<BUILDING_LIST> getBUILDING_LIST() {
        return BUILDING_LIST;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public int getTYPE() {
        return TYPE;
    }
}
