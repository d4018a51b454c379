/*
 * Binds the user-name TextView onto PersonalCenter_PersonalInfo; the lookup fails if the id is
 * absent, and unbind clears the field again.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class PersonalCenter_PersonalInfo$$ViewBinder<T extends PersonalCenter_PersonalInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personalcenter_personal_info_user_name, "field 'personalcenterPersonalInfoUserName'");
    target.personalcenterPersonalInfoUserName = finder.castView(view, R.id.personalcenter_personal_info_user_name, "field 'personalcenterPersonalInfoUserName'");
  }

  @Override public void unbind(T target) {
    target.personalcenterPersonalInfoUserName = null;
  }
}
