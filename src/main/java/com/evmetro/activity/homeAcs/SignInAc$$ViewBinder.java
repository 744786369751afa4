/*
 * Connects the eight views of the sign-in screen to SignInAc. bind looks up each view by resource
 * id in the given source with findRequiredView and casts it into the target field named in the
 * description string, which also labels the error if a view is missing. unbind sets all eight
 * fields back to null.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.MyAdGallery;
import com.evmetro.activity.R;

public class SignInAc$$ViewBinder<T extends com.evmetro.activity.homeAcs.SignInAc> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are bound in this order: gallery, its dot indicator row, the banner frame, the
   * streak day count, the rules link, the spend link, the sign button and its notice text.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_sign_head_galley, "field 'mGalley'");
    target.mGalley = finder.castView(view, R.id.ac_sign_head_galley, "field 'mGalley'");
    view = finder.findRequiredView(source, R.id.ac_sign_head_points, "field 'mPoints'");
    target.mPoints = finder.castView(view, R.id.ac_sign_head_points, "field 'mPoints'");
    view = finder.findRequiredView(source, R.id.ac_sign_head_frame, "field 'mFrame'");
    target.mFrame = finder.castView(view, R.id.ac_sign_head_frame, "field 'mFrame'");
    view = finder.findRequiredView(source, R.id.ac_sign_day, "field 'mSignDay'");
    target.mSignDay = finder.castView(view, R.id.ac_sign_day, "field 'mSignDay'");
    view = finder.findRequiredView(source, R.id.ac_sign_explain, "field 'mExplain'");
    target.mExplain = finder.castView(view, R.id.ac_sign_explain, "field 'mExplain'");
    view = finder.findRequiredView(source, R.id.ac_sign_consume, "field 'mConsume'");
    target.mConsume = finder.castView(view, R.id.ac_sign_consume, "field 'mConsume'");
    view = finder.findRequiredView(source, R.id.ac_sign_tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.ac_sign_tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.ac_sign_tv_notify, "field 'mTvSignNotify'");
    target.mTvSignNotify = finder.castView(view, R.id.ac_sign_tv_notify, "field 'mTvSignNotify'");
  }

  /**
   * Drops every view reference, so the target no longer keeps the activity's views alive after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.mGalley = null;
    target.mPoints = null;
    target.mFrame = null;
    target.mSignDay = null;
    target.mExplain = null;
    target.mConsume = null;
    target.mTvSign = null;
    target.mTvSignNotify = null;
  }
}
