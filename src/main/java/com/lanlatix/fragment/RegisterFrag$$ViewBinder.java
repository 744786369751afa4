/*
 * Connects the registration screen's widgets to the fragment. bind looks up each of nine view ids
 * in the inflated layout, casts each view to its field's widget type and stores it on the target.
 * unbind clears the same nine fields, so the fragment can rely on them only between the two calls.
 */
package com.lanlatix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class RegisterFrag$$ViewBinder<T extends RegisterFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field, taken from the description string, when
   * an id is absent from the source, and castView fails the same way when a view has an unexpected
   * type. A layout change that drops or retypes one of these ids therefore shows up at bind time,
   * not as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_input_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.img_phone_del, "field 'mImgPhoneDel'");
    target.mImgPhoneDel = (ImageView) finder.castView(view, R.id.img_phone_del, "field 'mImgPhoneDel'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'mEtCode'");
    target.mEtCode = (EditText) finder.castView(view, R.id.et_input_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode'");
    target.mTvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view = finder.findRequiredView(source, R.id.et_input_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.et_input_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.img_show_password, "field 'mImgShowPassword'");
    target.mImgShowPassword = (ImageView) finder.castView(view, R.id.img_show_password, "field 'mImgShowPassword'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.linear_protocol, "field 'mLinearProtocol'");
    target.mLinearProtocol = (LinearLayout) finder.castView(view, R.id.linear_protocol, "field 'mLinearProtocol'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'");
    target.mTvProtocol = (TextView) finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
  }

  /**
   * Nulling every field lets the views be released once the fragment's view is gone, even while
   * the fragment object itself is still alive.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mImgPhoneDel = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mImgShowPassword = null;
    target.mBtSubmit = null;
    target.mLinearProtocol = null;
    target.mTvProtocol = null;
  }
}
