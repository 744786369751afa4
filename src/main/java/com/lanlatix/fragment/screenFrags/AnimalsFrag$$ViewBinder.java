/*
 * Binds the recycler and loading image of an AnimalsFrag's layout to its mRecycler and mProgress
 * fields by resource id, and clears both fields again on unbind.
 */
package com.lanlatix.fragment.screenFrags;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AnimalsFrag$$ViewBinder<T extends AnimalsFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.frag_animals_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_animals_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.frag_loading, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.frag_loading, "field 'mProgress'");
  }

  /**
   * After this, both fields are null, so the fragment must not touch its views until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mProgress = null;
  }
}
