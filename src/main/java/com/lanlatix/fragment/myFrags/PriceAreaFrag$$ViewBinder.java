/*
 * Butter Knife view binder for PriceAreaFrag: bind looks up the required recycler view by id and
 * casts it into mRecycler, and unbind sets that field back to null.
 */
package com.lanlatix.fragment.myFrags;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PriceAreaFrag$$ViewBinder<T extends PriceAreaFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_price_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_price_recycler, "field 'mRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
  }
}
