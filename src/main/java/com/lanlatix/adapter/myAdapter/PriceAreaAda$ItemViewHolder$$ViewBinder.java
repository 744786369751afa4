/*
 * Binds the time and price text views of a PriceAreaAda row by id and clears both fields in
 * unbind; findRequiredView fails with the quoted field name if either id is missing.
 */
package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PriceAreaAda$ItemViewHolder$$ViewBinder<T extends PriceAreaAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ada_price_area_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.ada_price_area_time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.ada_price_area_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.ada_price_area_price, "field 'mPrice'");
  }

  @Override public void unbind(T target) {
    target.mTime = null;
    target.mPrice = null;
  }
}
