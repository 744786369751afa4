/*
 * Wires AddCarAc's certificate row, plate-prefix text, number input and save button to the views
 * with matching ids, and clears them on unbind. Each required lookup through ButterKnife's Finder
 * fails with the quoted field name when the layout lacks the id, and the cast adapts the view to
 * the field's declared type.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AddCarAc$$ViewBinder<T extends AddCarAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_add_car_relative_certificate, "field 'mRelativeCert'");
    target.mRelativeCert = finder.castView(view, R.id.ac_add_car_relative_certificate, "field 'mRelativeCert'");
    view = finder.findRequiredView(source, R.id.ac_add_car_tv_name, "field 'mPlateName'");
    target.mPlateName = finder.castView(view, R.id.ac_add_car_tv_name, "field 'mPlateName'");
    view = finder.findRequiredView(source, R.id.ac_add_car_et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.ac_add_car_et_num, "field 'mEtNum'");
    view = finder.findRequiredView(source, R.id.ac_add_car_bt_save, "field 'mBtSave'");
    target.mBtSave = finder.castView(view, R.id.ac_add_car_bt_save, "field 'mBtSave'");
  }

  @Override public void unbind(T target) {
    // Clears the four fields that bind assigned, so the views are not held after unbinding.
    target.mRelativeCert = null;
    target.mPlateName = null;
    target.mEtNum = null;
    target.mBtSave = null;
  }
}
