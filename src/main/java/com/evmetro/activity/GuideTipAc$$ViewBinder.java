/*
 * Binds the ac_guide_img view into GuideTipAc.mImg through ButterKnife when the activity is bound,
 * and clears that reference again on unbind.
 */
package com.evmetro.activity;

import android.view.View;

import butterknife.ButterKnife;

public class GuideTipAc$$ViewBinder<T extends GuideTipAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_guide_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ac_guide_img, "field 'mImg'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
  }
}
