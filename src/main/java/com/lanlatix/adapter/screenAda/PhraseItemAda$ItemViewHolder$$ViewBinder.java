/*
 * Wires a phrase row's views into the holder for ButterKnife. bind looks up the text view and the
 * add icon by id in the source, casts each one to its field type and assigns it. unbind nulls both
 * fields so the holder no longer points at the row's views.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PhraseItemAda$ItemViewHolder$$ViewBinder<T extends PhraseItemAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ada_phrase_item_tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.ada_phrase_item_tv, "field 'mTv'");
    view = (View) finder.findRequiredView(source, R.id.ada_phrase_item_add, "field 'mImgAdd'");
    target.mImgAdd = finder.castView(view, R.id.ada_phrase_item_add, "field 'mImgAdd'");
  }

  @Override public void unbind(T target) {
    target.mTv = null;
    target.mImgAdd = null;
  }
}
