/*
 * Binds a row holder's text view by id, failing if the row layout lacks it, and clears the field
 * in unbind.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class ServiceTypeAdapter$ViewHolder$$ViewBinder<T extends ServiceTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_building_region, "field 'tvBuildingRegion'");
    target.tvBuildingRegion = finder.castView(view, R.id.tv_building_region, "field 'tvBuildingRegion'");
  }

  @Override
  public void unbind(T target) {
    target.tvBuildingRegion = null;
  }
}
