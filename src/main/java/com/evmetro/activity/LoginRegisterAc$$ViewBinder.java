/*
 * Binds the four views of LoginRegisterAc to its annotated fields by resource id. It casts each
 * view to the field's type, and unbind clears those same four fields again.
 */
package com.evmetro.activity;

import android.view.View;

import butterknife.ButterKnife;

public class LoginRegisterAc$$ViewBinder<T extends com.evmetro.activity.LoginRegisterAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.ac_login_register_rb_login, "field 'mRbLogin'");
    target.mRbLogin = finder.castView(view, R.id.ac_login_register_rb_login, "field 'mRbLogin'");
    view = finder.findRequiredView(source, R.id.ac_login_register_rb_register, "field 'mRbRegister'");
    target.mRbRegister = finder.castView(view, R.id.ac_login_register_rb_register, "field 'mRbRegister'");
    view = finder.findRequiredView(source, R.id.ac_login_register_rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.ac_login_register_rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.ac_login_register_frame, "field 'mFrame'");
    target.mFrame = finder.castView(view, R.id.ac_login_register_frame, "field 'mFrame'");
  }

  /**
   * Nulling the fields stops the activity from keeping references to its old view hierarchy after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mRbLogin = null;
    target.mRbRegister = null;
    target.mRg = null;
    target.mFrame = null;
  }
}
