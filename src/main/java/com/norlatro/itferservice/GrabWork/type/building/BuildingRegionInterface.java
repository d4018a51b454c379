/*
 * View contract for the region screen: the base view callbacks plus delivery of the fetched region
 * list.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;

import java.util.List;

public interface BuildingRegionInterface extends BaseViewInterface {
    void setBuildingData(List<BuldingResultBean> buildingList);
}
