/*
 * Binds ShareWaitAc's recycler. bind finds the required view with the ac_share_wait_recycler id,
 * casts it and stores it in mRecycler. unbind sets that field back to null so the activity
 * releases the view.
 */
package com.evmetro.activity.myInfo;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class ShareWaitAc$$ViewBinder<T extends ShareWaitAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_share_wait_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_share_wait_recycler, "field 'mRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
  }
}
