/*
 * Finds the region-name TextView in an inflated row by id and stores it in the holder's
 * tvBuildingRegion, failing if it is absent. unbind clears that field. The ViewHolder constructor
 * runs this binder through ButterKnife.bind.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class BuildingRegionAdapter$ViewHolder$$ViewBinder<T extends BuildingRegionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_building_region, "field 'tvBuildingRegion'");
    target.tvBuildingRegion = finder.castView(view, R.id.tv_building_region, "field 'tvBuildingRegion'");
  }

  @Override public void unbind(T target) {
    target.tvBuildingRegion = null;
  }
}
