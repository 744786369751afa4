/*
 * Looks up the email field and confirm button of the apply-detail screen by id and stores them in
 * the target's fields, clearing them again on unbind. The button must be bound before setAllClick
 * attaches its listener.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

// Generated code from Butter Knife. Do not modify!
public class ApplyDetailAc$$ViewBinder<T extends com.evmetro.activity.homeAcs.ApplyDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_apply_detail_et_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.ac_apply_detail_et_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.ac_apply_detail_bt_sure, "field 'mBtSure'");
    target.mBtSure = finder.castView(view, R.id.ac_apply_detail_bt_sure, "field 'mBtSure'");
  }

  @Override public void unbind(T target) {
    target.mEtEmail = null;
    target.mBtSure = null;
  }
}
