/*
 * Connects a GrowItemDetailAda row holder to its layout: bind looks up each required view by id,
 * casts it to the holder field's type and stores it, and unbind clears those fields again.
 */
package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class GrowItemDetailAda$ItemViewHolder$$ViewBinder<T extends GrowItemDetailAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row layout lacks this id, findRequiredView fails and names the field given in the
    // quoted text, so these ids must stay in step with the @Bind annotations.
    view = (View) finder.findRequiredView(source, R.id.ada_item_grow_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ada_item_grow_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.ada_item_grow_add_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.ada_item_grow_add_num, "field 'mTvNum'");
    view = (View) finder.findRequiredView(source, R.id.ada_item_grow_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.ada_item_grow_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvNum = null;
    target.mTvTime = null;
  }
}
