/*
 * Looks up the invitation fragment's recycler and no-data text by id and casts them into its
 * fields. ButterKnife reports the named field if either view is absent, and unbind nulls both.
 */
package com.lanlatix.fragment.findFrags;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FindClassifyInvitationFrag$$ViewBinder<T extends FindClassifyInvitationFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_find_classify_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_find_classify_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.frag_find_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.frag_find_no_data, "field 'mTvNoData'");
  }

  /**
   * Clearing these fields is what the fragment's early return in onSuccess detects after the view
   * is torn down.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mTvNoData = null;
  }
}
