/*
 * Binds the views of the ScreenAc layout to its annotated fields and releases them again. bind
 * looks up each of 25 view ids in the given source through the ButterKnife Finder, casts each view
 * to the field's declared type and stores it directly in the target's field. unbind sets each of
 * those same fields back to null. bind must run once the views exist in the source, and unbind
 * only after the activity no longer reads the fields.
 */
package com.evmetro.activity.ScreenAcs;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * The generic bound lets the binder assign fields declared on ScreenAc, or on a subclass, without
 * a cast at each line. Because the fields are written directly from this class, which is in the
 * same package, they must not be private.
 */
public class ScreenAc$$ViewBinder<T extends com.evmetro.activity.ScreenAcs.ScreenAc> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as an activity window or a view. The quoted
   * string passed with each lookup only names the field in the error raised when a required view
   * is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps. findRequiredView fails when the id is absent, and
    // castView then fits the view to the field type, for example ImageView for mImgBack.
    view = finder.findRequiredView(source, R.id.ac_screen_img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.ac_screen_img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.ac_screen_tv_setting, "field 'mTvSetting'");
    target.mTvSetting = finder.castView(view, R.id.ac_screen_tv_setting, "field 'mTvSetting'");
    view = finder.findRequiredView(source, R.id.ac_screen_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.ac_screen_tel, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.ac_screen_tv_banging, "field 'mTvBanging'");
    target.mTvBanging = finder.castView(view, R.id.ac_screen_tv_banging, "field 'mTvBanging'");
    view = finder.findRequiredView(source, R.id.ac_screen_linear_no_banging, "field 'mLinearNoBanging'");
    target.mLinearNoBanging = finder.castView(view, R.id.ac_screen_linear_no_banging, "field 'mLinearNoBanging'");
    view = finder.findRequiredView(source, R.id.ac_screen_no_online, "field 'mTvNoOnline'");
    target.mTvNoOnline = finder.castView(view, R.id.ac_screen_no_online, "field 'mTvNoOnline'");
    view = finder.findRequiredView(source, R.id.ac_screen_rb_one, "field 'mRbOne'");
    target.mRbOne = finder.castView(view, R.id.ac_screen_rb_one, "field 'mRbOne'");
    view = finder.findRequiredView(source, R.id.ac_screen_rb_four, "field 'mRbFour'");
    target.mRbFour = finder.castView(view, R.id.ac_screen_rb_four, "field 'mRbFour'");
    view = finder.findRequiredView(source, R.id.ac_screen_rg, "field 'mRgTime'");
    target.mRgTime = finder.castView(view, R.id.ac_screen_rg, "field 'mRgTime'");
    view = finder.findRequiredView(source, R.id.ac_screen_linear_online, "field 'mLinearOnline'");
    target.mLinearOnline = finder.castView(view, R.id.ac_screen_linear_online, "field 'mLinearOnline'");
    view = finder.findRequiredView(source, R.id.ac_screen_relative_no_word, "field 'mRelativeNoWord'");
    target.mRelativeNoWord = finder.castView(view, R.id.ac_screen_relative_no_word, "field 'mRelativeNoWord'");
    view = finder.findRequiredView(source, R.id.ac_screen_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_screen_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.ac_screen_swipe_refresh, "field 'mRefreshSwipe'");
    target.mRefreshSwipe = finder.castView(view, R.id.ac_screen_swipe_refresh, "field 'mRefreshSwipe'");
    view = finder.findRequiredView(source, R.id.ac_screen_relative_all_mess, "field 'mRelativeAllMess'");
    target.mRelativeAllMess = finder.castView(view, R.id.ac_screen_relative_all_mess, "field 'mRelativeAllMess'");
    view = finder.findRequiredView(source, R.id.ac_screen_tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.ac_screen_tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.ac_screen_linear_has_banging, "field 'mLinearHasBanging'");
    target.mLinearHasBanging = finder.castView(view, R.id.ac_screen_linear_has_banging, "field 'mLinearHasBanging'");
    // From here on the ids carry display_input_ and input_mess_ prefixes instead of ac_screen_.
    // They are still looked up in the same source, so they must be part of the same view
    // hierarchy.
    view = finder.findRequiredView(source, R.id.display_input_img_send, "field 'mImgSend'");
    target.mImgSend = finder.castView(view, R.id.display_input_img_send, "field 'mImgSend'");
    view = finder.findRequiredView(source, R.id.display_input_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.display_input_et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.input_mess_rg, "field 'mRgType'");
    target.mRgType = finder.castView(view, R.id.input_mess_rg, "field 'mRgType'");
    view = finder.findRequiredView(source, R.id.input_mess_frame, "field 'mFrameType'");
    target.mFrameType = finder.castView(view, R.id.input_mess_frame, "field 'mFrameType'");
    // The five mMessRb fields are cast to the custom PengRadioButton type, so a plain RadioButton
    // at one of these ids would fail in castView.
    view = finder.findRequiredView(source, R.id.input_mess_rb_1, "field 'mMessRb1'");
    target.mMessRb1 = finder.castView(view, R.id.input_mess_rb_1, "field 'mMessRb1'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_2, "field 'mMessRb2'");
    target.mMessRb2 = finder.castView(view, R.id.input_mess_rb_2, "field 'mMessRb2'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_3, "field 'mMessRb3'");
    target.mMessRb3 = finder.castView(view, R.id.input_mess_rb_3, "field 'mMessRb3'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_4, "field 'mMessRb4'");
    target.mMessRb4 = finder.castView(view, R.id.input_mess_rb_4, "field 'mMessRb4'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_5, "field 'mMessRb5'");
    target.mMessRb5 = finder.castView(view, R.id.input_mess_rb_5, "field 'mMessRb5'");
  }

  /**
   * Clears the same 25 fields, in the same order as bind, so the target no longer holds the view
   * tree once unbound. Any of these fields read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvSetting = null;
    target.mTel = null;
    target.mTvBanging = null;
    target.mLinearNoBanging = null;
    target.mTvNoOnline = null;
    target.mRbOne = null;
    target.mRbFour = null;
    target.mRgTime = null;
    target.mLinearOnline = null;
    target.mRelativeNoWord = null;
    target.mRecycler = null;
    target.mRefreshSwipe = null;
    target.mRelativeAllMess = null;
    target.mTvNum = null;
    target.mLinearHasBanging = null;
    target.mImgSend = null;
    target.mEt = null;
    target.mRgType = null;
    target.mFrameType = null;
    target.mMessRb1 = null;
    target.mMessRb2 = null;
    target.mMessRb3 = null;
    target.mMessRb4 = null;
    target.mMessRb5 = null;
  }
}
