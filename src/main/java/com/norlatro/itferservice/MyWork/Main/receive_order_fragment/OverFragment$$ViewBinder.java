/*
 * Binds OverFragment's pull-to-refresh list for ButterKnife: bind finds the view with id
 * pull_load_receive_order in the source and stores it in grabworkFragmentRecyclerView, and unbind
 * sets that field back to null.
 */
package com.norlatro.itferservice.MyWork.Main.receive_order_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class OverFragment$$ViewBinder<T extends OverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id.
    view = finder.findRequiredView(source, R.id.pull_load_receive_order, "field 'grabworkFragmentRecyclerView'");
    target.grabworkFragmentRecyclerView = finder.castView(view, R.id.pull_load_receive_order, "field 'grabworkFragmentRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.grabworkFragmentRecyclerView = null;
  }
}
