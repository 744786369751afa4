/*
 * Binds and releases the four views of a StoreAda.ItemViewHolder through ButterKnife's finder.
 */
package com.lanlatix.adapter.mallAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class StoreAda$ItemViewHolder$$ViewBinder<T extends StoreAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source, failing with the quoted field description if a view is absent, and
   * casts it into the matching holder field; the fields must be non-private for these direct
   * assignments.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_store_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ada_store_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ada_store_tv_kil, "field 'mTvKil'");
    target.mTvKil = finder.castView(view, R.id.ada_store_tv_kil, "field 'mTvKil'");
    view = finder.findRequiredView(source, R.id.ada_store_tv_apply, "field 'mTvApply'");
    target.mTvApply = finder.castView(view, R.id.ada_store_tv_apply, "field 'mTvApply'");
    view = finder.findRequiredView(source, R.id.ada_store_tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.ada_store_tv_address, "field 'mTvAddress'");
  }

  /**
   * Clears every bound field so the holder stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvKil = null;
    target.mTvApply = null;
    target.mTvAddress = null;
  }
}
