/*
 * Binds the phrase RecyclerView of a PhraseItemFrag's layout to its mRecycler field by resource
 * id, and clears the field again on unbind.
 */
package com.lanlatix.fragment.screenFrags;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PhraseItemFrag$$ViewBinder<T extends PhraseItemFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_item_phrase_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_item_phrase_recycler, "field 'mRecycler'");
  }

  @Override public void unbind(T target) {
    target.mRecycler = null;
  }
}
