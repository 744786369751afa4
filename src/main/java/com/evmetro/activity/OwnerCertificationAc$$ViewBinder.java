/*
 * Fills the seven view fields of an OwnerCertificationAc from its layout and clears them again.
 * bind looks up each id with findRequiredView, which uses the quoted field description in its
 * error if the view is missing, and then casts the view to the field's type with castView. unbind
 * sets the same seven fields to null. The field names here must match the @Bind fields in
 * OwnerCertificationAc, because they are assigned directly.
 */
package com.evmetro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OwnerCertificationAc$$ViewBinder<T extends OwnerCertificationAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Assignment order does not matter; each field depends only on its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_certification_relative, "field 'mRelativeName'");
    target.mRelativeName = finder.castView(view, R.id.ac_certification_relative, "field 'mRelativeName'");
    view = finder.findRequiredView(source, R.id.ac_certification_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ac_certification_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ac_certification_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.ac_certification_tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.ac_certification_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ac_certification_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.ac_certification_tv_help, "field 'mTvHelp'");
    target.mTvHelp = finder.castView(view, R.id.ac_certification_tv_help, "field 'mTvHelp'");
    view = finder.findRequiredView(source, R.id.ac_certification_bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.ac_certification_bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.ac_certification_tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.ac_certification_tv_tip, "field 'mTvTip'");
  }

  /**
   * Releases the view references once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.mRelativeName = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mImg = null;
    target.mTvHelp = null;
    target.mBtSubmit = null;
    target.mTvTip = null;
  }
}
