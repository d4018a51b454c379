/*
 * Fills MyWork_Fragment's seven view fields from the inflated layout and clears them again. bind
 * looks up each required view by id under the source and casts it into the matching field. The
 * quoted string names that field in the error raised when the layout lacks the id. unbind sets the
 * same seven fields to null, so it belongs after bind, and the fragment cannot use those fields
 * once it has run.
 */
package com.norlatro.itferservice.MyWork.Main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class MyWork_Fragment$$ViewBinder<T extends MyWork_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is cast and stored in its field before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rb_receive, "field 'rbReceive'");
    target.rbReceive = finder.castView(view, R.id.rb_receive, "field 'rbReceive'");
    // The layout id rb_gong fills the field rbGone.
    view = finder.findRequiredView(source, R.id.rb_gong, "field 'rbGone'");
    target.rbGone = finder.castView(view, R.id.rb_gong, "field 'rbGone'");
    view = finder.findRequiredView(source, R.id.rb_cancel, "field 'rbCancel'");
    target.rbCancel = finder.castView(view, R.id.rb_cancel, "field 'rbCancel'");
    view = finder.findRequiredView(source, R.id.rb_all_order, "field 'rbAllOrder'");
    target.rbAllOrder = finder.castView(view, R.id.rb_all_order, "field 'rbAllOrder'");
    view = finder.findRequiredView(source, R.id.rb_apply, "field 'rb_apply'");
    target.rb_apply = finder.castView(view, R.id.rb_apply, "field 'rb_apply'");
    view = finder.findRequiredView(source, R.id.vp_order_child_container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_order_child_container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views.
    target.rbReceive = null;
    target.rbGone = null;
    target.rbCancel = null;
    target.rbAllOrder = null;
    target.rb_apply = null;
    target.viewPager = null;
    target.radioGroup = null;
  }
}
