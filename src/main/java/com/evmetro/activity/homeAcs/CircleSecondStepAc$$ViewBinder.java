/*
 * Wires the views of the second send-step screen into its fields and releases them again. bind
 * looks up each of twelve view ids in the source, casts the view to the field's declared type and
 * assigns it to the target; unbind sets the same twelve fields back to null. The target's fields
 * have to be reachable from this package, since the binder writes them directly.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * The type parameter T lets the same binder serve the screen class and any subclass of it.
 */
public class CircleSecondStepAc$$ViewBinder<T extends CircleSecondStepAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes bind fail with an error
   * naming the field in the quoted description, rather than leaving that field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_circle_second_tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.ac_circle_second_tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.ac_circle_second_tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.ac_circle_second_tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_img_question_consume, "field 'mImgQuestionConsume'");
    target.mImgQuestionConsume = finder.castView(view, R.id.ac_circle_second_img_question_consume, "field 'mImgQuestionConsume'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_tv_see, "field 'mTvSee'");
    target.mTvSee = finder.castView(view, R.id.ac_circle_second_tv_see, "field 'mTvSee'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_img_question_all_money, "field 'mImgQuestionAllMoney'");
    target.mImgQuestionAllMoney = finder.castView(view, R.id.ac_circle_second_img_question_all_money, "field 'mImgQuestionAllMoney'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_et_all_money, "field 'mEtAllMoney'");
    target.mEtAllMoney = finder.castView(view, R.id.ac_circle_second_et_all_money, "field 'mEtAllMoney'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_bt_sure, "field 'mBtSure'");
    target.mBtSure = finder.castView(view, R.id.ac_circle_second_bt_sure, "field 'mBtSure'");
    view = finder.findRequiredView(source, R.id.ac_circle_second_tv_consume, "field 'mTvConsume'");
    target.mTvConsume = finder.castView(view, R.id.ac_circle_second_tv_consume, "field 'mTvConsume'");
    // The last three ids use a different prefix from the others, so the inflated layout has to
    // contain views from both groups.
    view = finder.findRequiredView(source, R.id.activity_send_circle_bt_preview, "field 'mBtPreview'");
    target.mBtPreview = finder.castView(view, R.id.activity_send_circle_bt_preview, "field 'mBtPreview'");
    view = finder.findRequiredView(source, R.id.activity_send_circle_tv_switch, "field 'mTvSwitchWay'");
    target.mTvSwitchWay = finder.castView(view, R.id.activity_send_circle_tv_switch, "field 'mTvSwitchWay'");
    view = finder.findRequiredView(source, R.id.activity_send_circle_linear_switch_way, "field 'mLinearSwWays'");
    target.mLinearSwWays = finder.castView(view, R.id.activity_send_circle_linear_switch_way, "field 'mLinearSwWays'");
  }

  /**
   * Clears every field set by bind so the screen keeps no reference to its views after unbinding;
   * the order mirrors bind but does not matter here.
   */
  @Override
  public void unbind(T target) {
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvPlace = null;
    target.mImgQuestionConsume = null;
    target.mTvSee = null;
    target.mImgQuestionAllMoney = null;
    target.mEtAllMoney = null;
    target.mBtSure = null;
    target.mTvConsume = null;
    target.mBtPreview = null;
    target.mTvSwitchWay = null;
    target.mLinearSwWays = null;
  }
}
