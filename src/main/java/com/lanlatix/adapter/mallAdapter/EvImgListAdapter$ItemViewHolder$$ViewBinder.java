/*
 * Binds the two image fields of an EvImgListAdapter row holder to the row's views by id. bind
 * looks up each required view under the source and casts it into the holder field, and unbind sets
 * both fields back to null.
 */
package com.lanlatix.adapter.mallAdapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class EvImgListAdapter$ItemViewHolder$$ViewBinder<T extends EvImgListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the row layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.item_ev_img_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_ev_img_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ada_feedback_del, "field 'imgDel'");
    target.imgDel = finder.castView(view, R.id.ada_feedback_del, "field 'imgDel'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.imgDel = null;
  }
}
