/*
 * Binds PatternAda's row holder to its layout. bind finds the required name and toggle text views
 * by resource id in the source and stores them in mTvName and mTvCb, and unbind clears both
 * fields.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PatternAda$ItemViewHolder$$ViewBinder<T extends PatternAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_pattern_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ada_pattern_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ada_pattern_cb, "field 'mTvCb'");
    target.mTvCb = finder.castView(view, R.id.ada_pattern_cb, "field 'mTvCb'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvCb = null;
  }
}
