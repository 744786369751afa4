/*
 * Connects a selectable picture row to its holder for ButterKnife: bind finds the thumbnail and
 * the selection mark by id, casts them to ImageView and assigns mPicImg and mPicSelect, and unbind
 * nulls both fields so the holder drops the row's views.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SelectAnimalAda$ItemViewHolder$$ViewBinder<T extends SelectAnimalAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ada_select_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.ada_select_pic_img, "field 'mPicImg'");
    view = (View) finder.findRequiredView(source, R.id.ada_select_pic_select, "field 'mPicSelect'");
    target.mPicSelect = finder.castView(view, R.id.ada_select_pic_select, "field 'mPicSelect'");
  }

  @Override public void unbind(T target) {
    target.mPicImg = null;
    target.mPicSelect = null;
  }
}
