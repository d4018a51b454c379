/*
 * Binds a ServiceTypeActivity to its views. bind finds the pull-to-refresh list and the title text
 * by id and casts them into the activity's fields, failing if either id is missing from the
 * layout. It also sends taps on the back view to the activity's onClick. unbind clears the two
 * fields again.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ServiceTypeActivity$$ViewBinder<T extends ServiceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_load, "field 'pullBuilding'");
    target.pullBuilding = finder.castView(view, R.id.pull_load, "field 'pullBuilding'");
    view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tvTypeTitle'");
    target.tvTypeTitle = finder.castView(view, R.id.tv_type_title, "field 'tvTypeTitle'");
    view = finder.findRequiredView(source, R.id.iv_building_back, "method 'onClick'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pullBuilding = null;
    target.tvTypeTitle = null;
  }
}
