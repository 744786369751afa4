/*
 * Connects ModelSettingAc's fields to the views of its layout through ButterKnife's finder. bind
 * looks up each id as a required view and casts it to the field's type. unbind clears the same
 * five fields so the activity stops holding the views. bind needs the layout already in place,
 * because a required lookup fails when the id is absent.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class ModelSettingAc$$ViewBinder<T extends ModelSettingAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_pattern_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_pattern_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.relative_select_device, "field 'mRelativeSelectDevice'");
    target.mRelativeSelectDevice = finder.castView(view, R.id.relative_select_device, "field 'mRelativeSelectDevice'");
    view = finder.findRequiredView(source, R.id.cb_all_set, "field 'mCbAllSet'");
    target.mCbAllSet = finder.castView(view, R.id.cb_all_set, "field 'mCbAllSet'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'mBtSure'");
    target.mBtSure = finder.castView(view, R.id.bt_sure, "field 'mBtSure'");
    // The tv_select_device text view goes into mTvPlate, which the activity fills with the
    // "plate/serial" label of the chosen device.
    view = finder.findRequiredView(source, R.id.tv_select_device, "field 'mTvPlate'");
    target.mTvPlate = finder.castView(view, R.id.tv_select_device, "field 'mTvPlate'");
  }

  /**
   * Nulls every field assigned in bind, so a view added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mRelativeSelectDevice = null;
    target.mCbAllSet = null;
    target.mBtSure = null;
    target.mTvPlate = null;
  }
}
