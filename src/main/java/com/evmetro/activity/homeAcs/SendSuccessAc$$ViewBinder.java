/*
 * Connects the three views of the send-success screen to SendSuccessAc: bind looks up each
 * required view by its resource id in the given source and casts it into the matching field, and
 * unbind clears those fields.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SendSuccessAc$$ViewBinder<T extends com.evmetro.activity.homeAcs.SendSuccessAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_circle_success_bt, "field 'mBt'");
    target.mBt = finder.castView(view, R.id.ac_circle_success_bt, "field 'mBt'");
    view = finder.findRequiredView(source, R.id.ac_send_success_img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.ac_send_success_img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.ac_circle_success_bt_see_list, "field 'mBtSeeList'");
    target.mBtSeeList = finder.castView(view, R.id.ac_circle_success_bt_see_list, "field 'mBtSeeList'");
  }

  /**
   * Nulls every field that bind filled, so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBt = null;
    target.mImgBack = null;
    target.mBtSeeList = null;
  }
}
