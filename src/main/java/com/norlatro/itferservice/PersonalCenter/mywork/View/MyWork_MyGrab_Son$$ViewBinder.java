/*
 * Binds three views from the layout into the package-visible fields of MyWork_MyGrab_Son and later
 * clears them. ButterKnife.bind calls bind from onCreate, and ButterKnife.unbind calls unbind from
 * onDestroy.
 */
package com.norlatro.itferservice.PersonalCenter.mywork.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MyWork_MyGrab_Son$$ViewBinder<T extends MyWork_MyGrab_Son> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.mygrab_arrow_back, "field 'textView_back'");
    target.textView_back = finder.castView(view, R.id.mygrab_arrow_back, "field 'textView_back'");
    view = finder.findRequiredView(source, R.id.mygrab_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mygrab_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.mygrab_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.mygrab_title, "field 'textView_title'");
  }

  @Override public void unbind(T target) {
    target.textView_back = null;
    target.recyclerView = null;
    target.textView_title = null;
  }
}
