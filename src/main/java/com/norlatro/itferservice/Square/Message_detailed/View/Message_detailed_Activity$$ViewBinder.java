/*
 * Copies the view with id Message_detailed_bar_back into the activity's textView_barback field
 * when ButterKnife binds the activity, and sets that field back to null on unbind.
 */
package com.norlatro.itferservice.Square.Message_detailed.View;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class Message_detailed_Activity$$ViewBinder<T extends Message_detailed_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.Message_detailed_bar_back, "field 'textView_barback'");
    target.textView_barback = finder.castView(view, R.id.Message_detailed_bar_back, "field 'textView_barback'");
  }

  @Override public void unbind(T target) {
    target.textView_barback = null;
  }
}
