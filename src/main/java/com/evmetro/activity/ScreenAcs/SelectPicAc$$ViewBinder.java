/*
 * Copies the four views of the shared select-picture layout into SelectPicAc's fields in bind, and
 * sets the same fields back to null in unbind, so they hold views only between those two calls.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SelectPicAc$$ViewBinder<T extends SelectPicAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Each ID is looked up as a required view in source and cast to the matching field's type. The
   * quoted field name labels the error ButterKnife raises if the view is absent.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_select_pic_system, "field 'mPicSystem'");
    target.mPicSystem = finder.castView(view, R.id.ac_select_pic_system, "field 'mPicSystem'");
    view = finder.findRequiredView(source, R.id.ac_select_pic_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.ac_select_pic_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.ac_select_pic_del, "field 'mTvDel'");
    target.mTvDel = finder.castView(view, R.id.ac_select_pic_del, "field 'mTvDel'");
    view = finder.findRequiredView(source, R.id.ac_select_pic_system_recycler, "field 'mSystemRecycler'");
    target.mSystemRecycler = finder.castView(view, R.id.ac_select_pic_system_recycler, "field 'mSystemRecycler'");
  }

  @Override public void unbind(T target) {
    target.mPicSystem = null;
    target.mImgBack = null;
    target.mTvDel = null;
    target.mSystemRecycler = null;
  }
}
