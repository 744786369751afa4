/*
 * Connects each view field of a MyGrowAc instance to its view in the inflated layout, and clears
 * those fields again. bind looks up every id in source through the finder, casts the found view to
 * the field's declared type and stores it on target. unbind sets the same nineteen fields back to
 * null. bind must run after the layout is set and before any code reads these fields, which stay
 * usable only until unbind is called.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * Generic over T so the same binder can serve a subclass of MyGrowAc. It writes the target's
 * package-private fields directly, so it must sit in the same package.
 */
public class MyGrowAc$$ViewBinder<T extends MyGrowAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.ac_my_grow_relative_detail, "field 'mRelative'");
    // castView converts the view to the field's type, a RelativeLayout here and a TextView for all
    // the rest. A view of an incompatible type in the layout fails at this point, not later when
    // the field is used.
    target.mRelative = finder.castView(view, R.id.ac_my_grow_relative_detail, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_share_circle, "field 'mTvShareCircle'");
    target.mTvShareCircle = finder.castView(view, R.id.ac_my_grow_tv_share_circle, "field 'mTvShareCircle'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_share_friend, "field 'mTvShareFriend'");
    target.mTvShareFriend = finder.castView(view, R.id.ac_my_grow_tv_share_friend, "field 'mTvShareFriend'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_month, "field 'mTvMonthGrow'");
    target.mTvMonthGrow = finder.castView(view, R.id.ac_my_grow_tv_month, "field 'mTvMonthGrow'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_all, "field 'mTvAllGrow'");
    target.mTvAllGrow = finder.castView(view, R.id.ac_my_grow_tv_all, "field 'mTvAllGrow'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_complete_data, "field 'mTvCompleteData'");
    target.mTvCompleteData = finder.castView(view, R.id.ac_my_grow_tv_complete_data, "field 'mTvCompleteData'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_complete_data_des, "field 'mTvCompleteDataDes'");
    target.mTvCompleteDataDes = finder.castView(view, R.id.ac_my_grow_tv_complete_data_des, "field 'mTvCompleteDataDes'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_car_certify, "field 'mTvCarCertify'");
    target.mTvCarCertify = finder.castView(view, R.id.ac_my_grow_tv_car_certify, "field 'mTvCarCertify'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_car_certify_des, "field 'mTvCarCertifyDes'");
    target.mTvCarCertifyDes = finder.castView(view, R.id.ac_my_grow_tv_car_certify_des, "field 'mTvCarCertifyDes'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.ac_my_grow_tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_login_des, "field 'mTvLoginDes'");
    target.mTvLoginDes = finder.castView(view, R.id.ac_my_grow_tv_login_des, "field 'mTvLoginDes'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_ad, "field 'mTvAd'");
    target.mTvAd = finder.castView(view, R.id.ac_my_grow_tv_ad, "field 'mTvAd'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_ad_des, "field 'mTvAdDes'");
    target.mTvAdDes = finder.castView(view, R.id.ac_my_grow_tv_ad_des, "field 'mTvAdDes'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_share_cir, "field 'mTvShareCir'");
    target.mTvShareCir = finder.castView(view, R.id.ac_my_grow_tv_share_cir, "field 'mTvShareCir'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_share_cir_des, "field 'mTvShareCirDes'");
    target.mTvShareCirDes = finder.castView(view, R.id.ac_my_grow_tv_share_cir_des, "field 'mTvShareCirDes'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_share_fri, "field 'mTvShareFri'");
    target.mTvShareFri = finder.castView(view, R.id.ac_my_grow_tv_share_fri, "field 'mTvShareFri'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_tv_share_fri_des, "field 'mTvShareFriDes'");
    target.mTvShareFriDes = finder.castView(view, R.id.ac_my_grow_tv_share_fri_des, "field 'mTvShareFriDes'");
    // mBtComplete and mBtCertify are declared as TextView, so the layout may use any TextView
    // subclass for these two buttons.
    view = finder.findRequiredView(source, R.id.ac_my_grow_bt_complete, "field 'mBtComplete'");
    target.mBtComplete = finder.castView(view, R.id.ac_my_grow_bt_complete, "field 'mBtComplete'");
    view = finder.findRequiredView(source, R.id.ac_my_grow_bt_certify, "field 'mBtCertify'");
    target.mBtCertify = finder.castView(view, R.id.ac_my_grow_bt_certify, "field 'mBtCertify'");
  }

  @Override
  public void unbind(T target) {
    target.mRelative = null;
    target.mTvShareCircle = null;
    target.mTvShareFriend = null;
    target.mTvMonthGrow = null;
    target.mTvAllGrow = null;
    target.mTvCompleteData = null;
    target.mTvCompleteDataDes = null;
    target.mTvCarCertify = null;
    target.mTvCarCertifyDes = null;
    target.mTvLogin = null;
    target.mTvLoginDes = null;
    target.mTvAd = null;
    target.mTvAdDes = null;
    target.mTvShareCir = null;
    target.mTvShareCirDes = null;
    target.mTvShareFri = null;
    target.mTvShareFriDes = null;
    target.mBtComplete = null;
    target.mBtCertify = null;
  }
}
