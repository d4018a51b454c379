/*
 * Binds four profile text views of PersonalInfo_message_Fragment by resource id and releases them
 * again. ButterKnife calls bind when the fragment's onCreateView calls ButterKnife.bind, and calls
 * unbind when onDestroyView calls ButterKnife.unbind.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class PersonalInfo_message_Fragment$$ViewBinder<T extends PersonalInfo_message_Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to its field's type. The quoted text names the
   * field in the error ButterKnife raises when the id is missing from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personalinfo_tel, "field 'personalinfoTel'");
    target.personalinfoTel = finder.castView(view, R.id.personalinfo_tel, "field 'personalinfoTel'");
    view = finder.findRequiredView(source, R.id.personalinfo_university, "field 'personalinfoUniversity'");
    target.personalinfoUniversity = finder.castView(view, R.id.personalinfo_university, "field 'personalinfoUniversity'");
    view = finder.findRequiredView(source, R.id.personalinfo_region, "field 'personalinfoRegion'");
    target.personalinfoRegion = finder.castView(view, R.id.personalinfo_region, "field 'personalinfoRegion'");
    view = finder.findRequiredView(source, R.id.personalinfo_password_change, "field 'personalinfoPasswordChange'");
    target.personalinfoPasswordChange = finder.castView(view, R.id.personalinfo_password_change, "field 'personalinfoPasswordChange'");
  }

  /**
   * Nulls every bound field so the fragment keeps no reference to a destroyed view.
   */
  @Override public void unbind(T target) {
    target.personalinfoTel = null;
    target.personalinfoUniversity = null;
    target.personalinfoRegion = null;
    target.personalinfoPasswordChange = null;
  }
}
