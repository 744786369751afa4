/*
 * Binds the two text views of the personal certification screen into the target activity's fields
 * on bind, and clears both fields on unbind.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PersonCertifyInfoAc$$ViewBinder<T extends PersonCertifyInfoAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the layout has no view with that id, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.ac_certify_info_name, "field 'mInfoName'");
    target.mInfoName = finder.castView(view, R.id.ac_certify_info_name, "field 'mInfoName'");
    view = finder.findRequiredView(source, R.id.ac_certify_info_tv_num, "field 'mInfoTvNum'");
    target.mInfoTvNum = finder.castView(view, R.id.ac_certify_info_tv_num, "field 'mInfoTvNum'");
  }

  /**
   * After unbind both fields are null, so no code may touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mInfoName = null;
    target.mInfoTvNum = null;
  }
}
