/*
 * Connects EditTxtAc's view fields to the inflated layout for ButterKnife. bind looks up each
 * required id in source, casts the view to the field's type and assigns it. unbind sets the same
 * eleven fields back to null.
 */
package com.evmetro.activity.ScreenAcs;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.PengRadioButton;
import com.evmetro.activity.R;

public class EditTxtAc$$ViewBinder<T extends EditTxtAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is not found, and castView fails when the view is not of
    // the field's type; the quoted field text names the field in those failure messages.
    target.mEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_txt_et, "field 'mEt'"), R.id.ac_edit_txt_et, "field 'mEt'");
    target.mTvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_txt_tip, "field 'mTvTip'"), R.id.ac_edit_txt_tip, "field 'mTvTip'");
    target.mRb1 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_1, "field 'mRb1'"), R.id.input_mess_rb_1, "field 'mRb1'");
    target.mRb2 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_2, "field 'mRb2'"), R.id.input_mess_rb_2, "field 'mRb2'");
    target.mRb3 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_3, "field 'mRb3'"), R.id.input_mess_rb_3, "field 'mRb3'");
    target.mRb4 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_4, "field 'mRb4'"), R.id.input_mess_rb_4, "field 'mRb4'");
    target.mRb5 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_5, "field 'mRb5'"), R.id.input_mess_rb_5, "field 'mRb5'");
    // EditTxtAc treats mRg's children as its tabs by index, so the group must hold the radio
    // buttons in the same order as its fragment list.
    target.mRg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rg, "field 'mRg'"), R.id.input_mess_rg, "field 'mRg'");
    target.mFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_frame, "field 'mFrame'"), R.id.input_mess_frame, "field 'mFrame'");
    target.mMyPhrase = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_txt_my_phrase, "field 'mMyPhrase'"), R.id.ac_edit_txt_my_phrase, "field 'mMyPhrase'");
    target.mTxtSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_txt_save, "field 'mTxtSave'"), R.id.ac_edit_txt_save, "field 'mTxtSave'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's hold on the views, so none of them may be used
    // after unbind until bind runs again.
    target.mEt = null;
    target.mTvTip = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRb5 = null;
    target.mRg = null;
    target.mFrame = null;
    target.mMyPhrase = null;
    target.mTxtSave = null;
  }
}
