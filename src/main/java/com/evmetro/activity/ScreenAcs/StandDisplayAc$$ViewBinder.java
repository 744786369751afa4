/*
 * Connects the eight view fields of StandDisplayAc to the views of its layout and later lets them
 * go. bind looks up each view by resource id in the given source, casts it to the field's declared
 * type and writes it straight into the package-visible field of the target. unbind sets the same
 * fields back to null, so the activity no longer holds its views.
 */
package com.evmetro.activity.ScreenAcs;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class StandDisplayAc$$ViewBinder<T extends com.evmetro.activity.ScreenAcs.StandDisplayAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and its error
    // message names the quoted field description. A layout that lacks any of these ids therefore
    // stops binding here, before the activity uses the field.
    view = finder.findRequiredView(source, R.id.ac_stand_display_mess, "field 'mTvStandMess'");
    target.mTvStandMess = finder.castView(view, R.id.ac_stand_display_mess, "field 'mTvStandMess'");
    view = finder.findRequiredView(source, R.id.ac_stand_display_linear_mess, "field 'mLinearMess'");
    target.mLinearMess = finder.castView(view, R.id.ac_stand_display_linear_mess, "field 'mLinearMess'");
    view = finder.findRequiredView(source, R.id.ac_stand_display_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.ac_stand_display_tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.cb_all_set, "field 'mCbAllSet'");
    target.mCbAllSet = finder.castView(view, R.id.cb_all_set, "field 'mCbAllSet'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'mBtSure'");
    target.mBtSure = finder.castView(view, R.id.bt_sure, "field 'mBtSure'");
    view = finder.findRequiredView(source, R.id.tv_select_device, "field 'mTvPlate'");
    target.mTvPlate = finder.castView(view, R.id.tv_select_device, "field 'mTvPlate'");
    view = finder.findRequiredView(source, R.id.relative_select_device, "field 'mRelativeSelectDevice'");
    target.mRelativeSelectDevice = finder.castView(view, R.id.relative_select_device, "field 'mRelativeSelectDevice'");
    view = finder.findRequiredView(source, R.id.ac_preview_flipper, "field 'mPreviewFlipper'");
    target.mPreviewFlipper = finder.castView(view, R.id.ac_preview_flipper, "field 'mPreviewFlipper'");
  }

  @Override
  public void unbind(T target) {
    // Once the fields are cleared, any later access to them throws NullPointerException instead of
    // touching views from a torn-down layout.
    target.mTvStandMess = null;
    target.mLinearMess = null;
    target.mTip = null;
    target.mCbAllSet = null;
    target.mBtSure = null;
    target.mTvPlate = null;
    target.mRelativeSelectDevice = null;
    target.mPreviewFlipper = null;
  }
}
