/*
 * Links the two @Bind fields of PersonalCenter_Certification to the camera and gallery views in
 * the activity's layout, and clears them again on unbind.
 */
package com.norlatro.itferservice.PersonalCenter.Certification;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class PersonalCenter_Certification$$ViewBinder<T extends PersonalCenter_Certification> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.certification_camera, "field 'certificationCamera'");
    target.certificationCamera = finder.castView(view, R.id.certification_camera, "field 'certificationCamera'");
    view = finder.findRequiredView(source, R.id.certification_polaroid, "field 'certificationPolaroid'");
    target.certificationPolaroid = finder.castView(view, R.id.certification_polaroid, "field 'certificationPolaroid'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the target from holding on to views after it is unbound.
    target.certificationCamera = null;
    target.certificationPolaroid = null;
  }
}
