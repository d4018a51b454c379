/*
 * View contract the presenter calls: the base view methods plus setBuildingData, which receives
 * the fetched building list.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;

import java.util.List;

public interface BuildingDetailsInterface extends BaseViewInterface {

    void setBuildingData(List<BUILDING_LIST> mData);
}
