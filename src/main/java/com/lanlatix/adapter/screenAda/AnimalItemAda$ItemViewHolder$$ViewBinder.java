/*
 * Binds the image view and the add icon of a picture row into an AnimalItemAda.ItemViewHolder.
 * Each is cast to ImageView, and binding fails with the quoted field description if the
 * ada_pic_item layout lacks an id; unbind nulls both.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AnimalItemAda$ItemViewHolder$$ViewBinder<T extends AnimalItemAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_pic_item_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_pic_item_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.ada_pic_item_img_add, "field 'mImgAdd'");
    target.mImgAdd = finder.castView(view, R.id.ada_pic_item_img_add, "field 'mImgAdd'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mImgAdd = null;
  }
}
