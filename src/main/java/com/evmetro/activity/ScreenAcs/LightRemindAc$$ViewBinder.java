/*
 * Binds the eleven view fields of a LightRemindAc to required views found by id in source, casting
 * each one to its field's declared type. unbind sets the same eleven fields back to null. The
 * lookups follow the order in which the fields are declared in LightRemindAc, and each field is
 * written once.
 */
package com.evmetro.activity.ScreenAcs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class LightRemindAc$$ViewBinder<T extends LightRemindAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view only holds the found view between its lookup and its cast, and the next lookup
    // overwrites it.
    View view;
    // Every one of the eleven ids has to exist in source's layout. The quoted field name tells a
    // failed lookup or cast which field it was binding.
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_cb_open, "field 'mCbOpen'");
    target.mCbOpen = finder.castView(view, R.id.ac_light_remind_cb_open, "field 'mCbOpen'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_linear, "field 'mLinearWays'");
    target.mLinearWays = finder.castView(view, R.id.ac_light_remind_linear, "field 'mLinearWays'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_rg_color, "field 'mRgColor'");
    target.mRgColor = finder.castView(view, R.id.ac_light_remind_rg_color, "field 'mRgColor'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_relative_delicacy, "field 'mRelativeDelicacy'");
    target.mRelativeDelicacy = finder.castView(view, R.id.ac_light_relative_delicacy, "field 'mRelativeDelicacy'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_bt, "field 'mBtSure'");
    target.mBtSure = finder.castView(view, R.id.ac_light_remind_bt, "field 'mBtSure'");
    // The field name here does not match the wording of the id it is bound to. Both names are used
    // exactly as written in the layout and in the target.
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_et_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.ac_light_remind_et_tip, "field 'mTvTip'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_delicacy_status, "field 'mTvDelicacy'");
    target.mTvDelicacy = finder.castView(view, R.id.ac_light_delicacy_status, "field 'mTvDelicacy'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_start, "field 'mRelativeStart'");
    target.mRelativeStart = finder.castView(view, R.id.ac_light_remind_start, "field 'mRelativeStart'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_tv_start, "field 'mTvStart'");
    target.mTvStart = finder.castView(view, R.id.ac_light_remind_tv_start, "field 'mTvStart'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_end, "field 'mRelativeEnd'");
    target.mRelativeEnd = finder.castView(view, R.id.ac_light_remind_end, "field 'mRelativeEnd'");
    view = (View) finder.findRequiredView(source, R.id.ac_light_remind_tv_end, "field 'mTvEnd'");
    target.mTvEnd = finder.castView(view, R.id.ac_light_remind_tv_end, "field 'mTvEnd'");
  }

  /**
   * Clears all eleven fields that bind sets, so the target keeps no views after unbinding. Any new
   * bound field has to be added to both bind and unbind.
   */
  @Override
  public void unbind(T target) {
    target.mCbOpen = null;
    target.mLinearWays = null;
    target.mRgColor = null;
    target.mRelativeDelicacy = null;
    target.mBtSure = null;
    target.mTvTip = null;
    target.mTvDelicacy = null;
    target.mRelativeStart = null;
    target.mTvStart = null;
    target.mRelativeEnd = null;
    target.mTvEnd = null;
  }
}
