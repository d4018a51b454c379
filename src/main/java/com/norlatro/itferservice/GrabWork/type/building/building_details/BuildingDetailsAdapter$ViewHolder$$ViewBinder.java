/*
 * Binds the row holder's single text view by id when a holder is created and clears that field on
 * unbind. The holder's constructor triggers this through ButterKnife.bind.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class BuildingDetailsAdapter$ViewHolder$$ViewBinder<T extends com.norlatro.itferservice.GrabWork.type.building.building_details.BuildingDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_building_region, "field 'tvBuildingRegion'");
    target.tvBuildingRegion = finder.castView(view, R.id.tv_building_region, "field 'tvBuildingRegion'");
  }

  @Override
  public void unbind(T target) {
    target.tvBuildingRegion = null;
  }
}
