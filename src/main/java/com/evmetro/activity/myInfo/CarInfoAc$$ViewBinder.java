/*
 * Binds CarInfoAc's ten view fields to views in the given source by resource ID, and clears them
 * again on unbind. bind looks up each ID as a required view and then casts it to the field's
 * declared type. unbind sets the same ten fields to null. Both methods must list the same fields,
 * so a @Bind field added to CarInfoAc needs an entry in each.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class CarInfoAc$$ViewBinder<T extends CarInfoAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view only until it is cast and stored, so each
    // lookup and cast pair must stay together and in this order.
    View view;
    // The quoted field name goes into ButterKnife's error when the ID is absent from source or the
    // view cannot be cast, so it should match the target field.
    view = finder.findRequiredView(source, R.id.ac_car_info_tv_plate, "field 'mTvPlate'");
    target.mTvPlate = finder.castView(view, R.id.ac_car_info_tv_plate, "field 'mTvPlate'");
    view = finder.findRequiredView(source, R.id.ac_car_info_relate_certify, "field 'mRelateCertify'");
    target.mRelateCertify = finder.castView(view, R.id.ac_car_info_relate_certify, "field 'mRelateCertify'");
    view = finder.findRequiredView(source, R.id.ac_car_info_relate_car_info, "field 'mRelateCarInfo'");
    target.mRelateCarInfo = finder.castView(view, R.id.ac_car_info_relate_car_info, "field 'mRelateCarInfo'");
    view = finder.findRequiredView(source, R.id.ac_car_info_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ac_car_info_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.ac_car_info_tv_sn, "field 'mTvSn'");
    target.mTvSn = finder.castView(view, R.id.ac_car_info_tv_sn, "field 'mTvSn'");
    view = finder.findRequiredView(source, R.id.ac_car_info_tv_car_name, "field 'mTvCarName'");
    target.mTvCarName = finder.castView(view, R.id.ac_car_info_tv_car_name, "field 'mTvCarName'");
    view = finder.findRequiredView(source, R.id.ac_car_info_tv_car_type, "field 'mTvCarType'");
    target.mTvCarType = finder.castView(view, R.id.ac_car_info_tv_car_type, "field 'mTvCarType'");
    view = finder.findRequiredView(source, R.id.ac_car_info_tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.ac_car_info_tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.ac_car_linear_img, "field 'mLinearImg'");
    target.mLinearImg = finder.castView(view, R.id.ac_car_linear_img, "field 'mLinearImg'");
    view = finder.findRequiredView(source, R.id.ac_car_info_img_del, "field 'mImgDel'");
    target.mImgDel = finder.castView(view, R.id.ac_car_info_img_del, "field 'mImgDel'");
  }

  /**
   * Drops the view references so the target no longer holds its views. After this, any use of
   * these fields in CarInfoAc finds null.
   */
  @Override public void unbind(T target) {
    target.mTvPlate = null;
    target.mRelateCertify = null;
    target.mRelateCarInfo = null;
    target.mImg = null;
    target.mTvSn = null;
    target.mTvCarName = null;
    target.mTvCarType = null;
    target.mTvStatus = null;
    target.mLinearImg = null;
    target.mImgDel = null;
  }
}
