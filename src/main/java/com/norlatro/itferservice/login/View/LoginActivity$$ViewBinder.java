/*
 * Copies the two hint TextViews from the inflated layout into a LoginActivity's package-visible
 * fields; findRequiredView uses the description string in its error when a view is missing. unbind
 * nulls both fields so the activity no longer holds the views.
 */
package com.norlatro.itferservice.login.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_change_hint, "field 'tvChangeHint'");
        target.tvChangeHint = finder.castView(view, R.id.tv_change_hint, "field 'tvChangeHint'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    }

    @Override public void unbind(T target) {
        target.tvChangeHint = null;
        target.tvHint = null;
    }
}
