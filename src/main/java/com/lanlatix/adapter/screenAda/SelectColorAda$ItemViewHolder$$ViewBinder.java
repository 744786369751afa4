/*
 * Connects a color row's views to its holder for ButterKnife: bind finds the swatch, the selection
 * mark and the fill entry by id and assigns each as a plain View without a cast, matching the
 * View-typed fields; unbind nulls all three.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SelectColorAda$ItemViewHolder$$ViewBinder<T extends SelectColorAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ada_select_color_view, "field 'mView'");
    target.mView = view;
    view = (View) finder.findRequiredView(source, R.id.ada_select_color_select, "field 'mSelectView'");
    target.mSelectView = view;
    view = (View) finder.findRequiredView(source, R.id.ada_select_color_fill, "field 'mFill'");
    target.mFill = view;
  }

  @Override public void unbind(T target) {
    target.mView = null;
    target.mSelectView = null;
    target.mFill = null;
  }
}
