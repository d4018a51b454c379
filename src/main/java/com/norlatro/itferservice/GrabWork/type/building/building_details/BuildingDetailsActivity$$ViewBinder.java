/*
 * Wires the building activity's annotated views at bind time. It finds the pull-to-load list and
 * the title text by id and stores them in the target's fields. It also attaches a debounced click
 * listener to the back icon that forwards to the activity's onClick. Unbind clears only the two
 * fields.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.itferservice.R;

public class BuildingDetailsActivity$$ViewBinder<T extends com.norlatro.itferservice.GrabWork.type.building.building_details.BuildingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a missing id makes binding fail rather than leave the field
    // null.
    view = finder.findRequiredView(source, R.id.pull_load, "field 'pullBuilding'");
    target.pullBuilding = finder.castView(view, R.id.pull_load, "field 'pullBuilding'");
    view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tvTypeTitle'");
    target.tvTypeTitle = finder.castView(view, R.id.tv_type_title, "field 'tvTypeTitle'");
    view = finder.findRequiredView(source, R.id.iv_building_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pullBuilding = null;
    target.tvTypeTitle = null;
  }
}
