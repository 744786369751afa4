/*
 * Connects a picture row's views to its holder for ButterKnife: bind finds the picture and the add
 * image by id, casts each to ImageView and stores it in mImg or mImgAdd, and unbind nulls both
 * fields to drop the references.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PicItemAda$ItemViewHolder$$ViewBinder<T extends PicItemAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ada_pic_item_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_pic_item_img, "field 'mImg'");
    view = (View) finder.findRequiredView(source, R.id.ada_pic_item_img_add, "field 'mImgAdd'");
    target.mImgAdd = finder.castView(view, R.id.ada_pic_item_img_add, "field 'mImgAdd'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mImgAdd = null;
  }
}
