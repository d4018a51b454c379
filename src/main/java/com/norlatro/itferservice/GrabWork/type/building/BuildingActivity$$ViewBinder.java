/*
 * Binds BuildingActivity's views once its layout is set. It looks up the pull-to-load list and the
 * title text by id and casts them into the target's fields. Back-button clicks go through a
 * debouncing listener to target.onClick. A missing required view makes bind fail immediately.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.itferservice.R;

public class BuildingActivity$$ViewBinder<T extends BuildingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_load, "field 'pullBuilding'");
    target.pullBuilding = finder.castView(view, R.id.pull_load, "field 'pullBuilding'");
    view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tvTypeTitle'");
    target.tvTypeTitle = finder.castView(view, R.id.tv_type_title, "field 'tvTypeTitle'");
    view = finder.findRequiredView(source, R.id.iv_building_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared. The click listener stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.pullBuilding = null;
    target.tvTypeTitle = null;
  }
}
