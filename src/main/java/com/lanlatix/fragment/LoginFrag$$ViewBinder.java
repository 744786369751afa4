/*
 * Fills the eight view fields of a LoginFrag from its layout and clears them again. bind looks
 * each view up by resource id through the ButterKnife Finder and casts it to the field's declared
 * type. unbind sets the same fields back to null, so the fragment stops holding views from a
 * layout it no longer shows.
 */
package com.lanlatix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class LoginFrag$$ViewBinder<T extends com.lanlatix.fragment.LoginFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * during binding instead of leaving a null field; the quoted field name is the text the Finder
   * uses to describe the missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_login_img_qq, "field 'mImgQQ'");
    target.mImgQQ = finder.castView(view, R.id.frag_login_img_qq, "field 'mImgQQ'");
    view = finder.findRequiredView(source, R.id.frag_login_img_wechat, "field 'mImgWeChat'");
    target.mImgWeChat = finder.castView(view, R.id.frag_login_img_wechat, "field 'mImgWeChat'");
    view = finder.findRequiredView(source, R.id.frag_login_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.frag_login_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.frag_login_img_del, "field 'mImgDel'");
    target.mImgDel = finder.castView(view, R.id.frag_login_img_del, "field 'mImgDel'");
    view = finder.findRequiredView(source, R.id.frag_login_et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.frag_login_et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.frag_login_img_show_password, "field 'mShowPassword'");
    target.mShowPassword = finder.castView(view, R.id.frag_login_img_show_password, "field 'mShowPassword'");
    view = finder.findRequiredView(source, R.id.frag_login_tv_forget_password, "field 'mTvForgetPassword'");
    target.mTvForgetPassword = finder.castView(view, R.id.frag_login_tv_forget_password, "field 'mTvForgetPassword'");
    view = finder.findRequiredView(source, R.id.frag_login_bt_login, "field 'mBtLogin'");
    target.mBtLogin = finder.castView(view, R.id.frag_login_bt_login, "field 'mBtLogin'");
  }

  /**
   * Must mirror bind field for field: a field added there without a matching null here keeps the
   * fragment holding a view from a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.mImgQQ = null;
    target.mImgWeChat = null;
    target.mEtPhone = null;
    target.mImgDel = null;
    target.mEtPassword = null;
    target.mShowPassword = null;
    target.mTvForgetPassword = null;
    target.mBtLogin = null;
  }
}
