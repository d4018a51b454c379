/*
 * Binds the six views of the signature screen for Change_Qianming. bind looks up each id in the
 * source, casts the view to the field's type and assigns it to the target. unbind clears the same
 * fields.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class Change_Qianming$$ViewBinder<T extends Change_Qianming> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so each
    // of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.change_qianming_btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.change_qianming_btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.change_qianming_credit, "field 'credit'");
    target.credit = finder.castView(view, R.id.change_qianming_credit, "field 'credit'");
    view = finder.findRequiredView(source, R.id.change_qianming_mess, "field 'mess'");
    target.mess = finder.castView(view, R.id.change_qianming_mess, "field 'mess'");
    view = finder.findRequiredView(source, R.id.change_qianming_usericon, "field 'icon'");
    target.icon = finder.castView(view, R.id.change_qianming_usericon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.change_qianming_username, "field 'name'");
    target.name = finder.castView(view, R.id.change_qianming_username, "field 'name'");
    view = finder.findRequiredView(source, R.id.change_qianming_arrow_back, "field 'arrowback'");
    target.arrowback = finder.castView(view, R.id.change_qianming_arrow_back, "field 'arrowback'");
  }

  /**
   * Clearing every bound field releases the activity's view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.btn = null;
    target.credit = null;
    target.mess = null;
    target.icon = null;
    target.name = null;
    target.arrowback = null;
  }
}
