/*
 * Wires the six widgets of the phone-number change screen into the activity's fields, and later
 * clears those fields. bind looks up each required view by id in the source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same six fields back to null.
 * bind has to run before the activity touches any of these fields.
 */
package com.norlatro.itferservice.PersonalCenter.ChangeKey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class PersonalCenter_Change_TEL$$ViewBinder<T extends PersonalCenter_Change_TEL> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds the view, then casts it; the quoted field name is the text used in
    // the error when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.change_tel_getsecnum, "field 'getSecNum'");
    target.getSecNum = finder.castView(view, R.id.change_tel_getsecnum, "field 'getSecNum'");
    view = finder.findRequiredView(source, R.id.change_tel_telnum, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.change_tel_telnum, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.change_tel_secnum, "field 'secNum'");
    target.secNum = finder.castView(view, R.id.change_tel_secnum, "field 'secNum'");
    view = finder.findRequiredView(source, R.id.change_tel_next, "field 'next'");
    target.next = finder.castView(view, R.id.change_tel_next, "field 'next'");
    view = finder.findRequiredView(source, R.id.change_tel_arrow_back, "field 'arrowback'");
    target.arrowback = finder.castView(view, R.id.change_tel_arrow_back, "field 'arrowback'");
    view = finder.findRequiredView(source, R.id.change_tel_pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.change_tel_pwd, "field 'pwd'");
  }

  /**
   * Drops the target's references to the views so they are no longer reachable through the
   * activity.
   */
  @Override public void unbind(T target) {
    target.getSecNum = null;
    target.telNum = null;
    target.secNum = null;
    target.next = null;
    target.arrowback = null;
    target.pwd = null;
  }
}
