/*
 * ButterKnife binder for GuZhangLeixing_Activity. bind looks up the back icon, the list view and
 * the submit text in the source by id and assigns them to the target's fields; unbind sets the
 * same fields back to null.
 */
package com.norlatro.itferservice.Release.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class GuZhangLeixing_Activity$$ViewBinder<T extends GuZhangLeixing_Activity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout. The quoted field name
    // is used in that failure's message.
    view = finder.findRequiredView(source, R.id.GuzhangLeixing_bar_back, "field 'GuzhangLeixingBarBack'");
    target.GuzhangLeixingBarBack = finder.castView(view, R.id.GuzhangLeixing_bar_back, "field 'GuzhangLeixingBarBack'");
    view = finder.findRequiredView(source, R.id.GuzhangLeixing_listview, "field 'GuzhangLeixingListview'");
    target.GuzhangLeixingListview = finder.castView(view, R.id.GuzhangLeixing_listview, "field 'GuzhangLeixingListview'");
    view = finder.findRequiredView(source, R.id.Guzhangleixing_tijiao, "field 'GuzhangleixingTijiao'");
    target.GuzhangleixingTijiao = finder.castView(view, R.id.Guzhangleixing_tijiao, "field 'GuzhangleixingTijiao'");
  }

  /**
   * Reached through the ButterKnife.unbind call in the activity's onDestroy, so the fields are
   * null after the screen is destroyed.
   */
  @Override public void unbind(T target) {
    target.GuzhangLeixingBarBack = null;
    target.GuzhangLeixingListview = null;
    target.GuzhangleixingTijiao = null;
  }
}
