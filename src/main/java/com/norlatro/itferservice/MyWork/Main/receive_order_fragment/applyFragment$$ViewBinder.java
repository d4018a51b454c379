/*
 * When bound, finds the view with id pull_load_receive_order in the inflated layout and stores it
 * in the fragment's applyRecyclerView field. Unbind clears that field so the fragment no longer
 * refers to the old view.
 */
package com.norlatro.itferservice.MyWork.Main.receive_order_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class applyFragment$$ViewBinder<T extends applyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The string names the field in the error raised when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.pull_load_receive_order, "field 'applyRecyclerView'");
        target.applyRecyclerView = finder.castView(view, R.id.pull_load_receive_order, "field 'applyRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.applyRecyclerView = null;

    }
}
