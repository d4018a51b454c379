/*
 * Fills CancelFragment's list field from the pull_load_receive_order view on bind and clears it on
 * unbind.
 */
package com.norlatro.itferservice.MyWork.Main.receive_order_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class CancelFragment$$ViewBinder<T extends CancelFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with this field description if the layout lacks the id, instead
        // of returning null.
        View view = finder.findRequiredView(source, R.id.pull_load_receive_order, "field 'grabworkFragmentRecyclerView'");
        target.grabworkFragmentRecyclerView = finder.castView(view, R.id.pull_load_receive_order, "field 'grabworkFragmentRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.grabworkFragmentRecyclerView = null;
    }
}
