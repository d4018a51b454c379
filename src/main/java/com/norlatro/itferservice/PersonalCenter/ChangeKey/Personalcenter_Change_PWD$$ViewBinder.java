/*
 * Binds the five widgets of the password change screen to the activity's fields: the three
 * password inputs, the save button and the version text. bind finds each required view by id in
 * the source, casts it and assigns it to the target. unbind nulls the same fields again. The back
 * arrow is not handled here; the activity looks it up itself.
 */
package com.norlatro.itferservice.PersonalCenter.ChangeKey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class Personalcenter_Change_PWD$$ViewBinder<T extends Personalcenter_Change_PWD> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised if the view is missing or cannot be cast.
    view = finder.findRequiredView(source, R.id.changepwd_old_password, "field 'changepwdOldPassword'");
    target.changepwdOldPassword = finder.castView(view, R.id.changepwd_old_password, "field 'changepwdOldPassword'");
    view = finder.findRequiredView(source, R.id.changepwd_new_password, "field 'changepwdNewPassword'");
    target.changepwdNewPassword = finder.castView(view, R.id.changepwd_new_password, "field 'changepwdNewPassword'");
    view = finder.findRequiredView(source, R.id.changepwd_renew_password, "field 'changepwdRenewPassword'");
    target.changepwdRenewPassword = finder.castView(view, R.id.changepwd_renew_password, "field 'changepwdRenewPassword'");
    view = finder.findRequiredView(source, R.id.changepwd_save, "field 'changepwdSave'");
    target.changepwdSave = finder.castView(view, R.id.changepwd_save, "field 'changepwdSave'");
    view = finder.findRequiredView(source, R.id.personalcenter_change_pwd_version, "field 'textView_version'");
    target.textView_version = finder.castView(view, R.id.personalcenter_change_pwd_version, "field 'textView_version'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy, after which these fields are
   * null.
   */
  @Override public void unbind(T target) {
    target.changepwdOldPassword = null;
    target.changepwdNewPassword = null;
    target.changepwdRenewPassword = null;
    target.changepwdSave = null;
    target.textView_version = null;
  }
}
