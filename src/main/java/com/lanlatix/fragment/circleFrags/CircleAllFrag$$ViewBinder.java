/*
 * Binds the ad list's recycler and its empty-state row to the fragment by id, failing with the
 * field name when either view is missing or has the wrong type, and clears both fields on unbind.
 */
package com.lanlatix.fragment.circleFrags;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class CircleAllFrag$$ViewBinder<T extends CircleAllFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_circle_all_recycler, "field 'mRecycler'");
    target.mRecycler = (PullLoadAllRecyclerView) finder.castView(view, R.id.frag_circle_all_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.frag_circle_all_no_list, "field 'mLinearNo'");
    target.mLinearNo = (LinearLayout) finder.castView(view, R.id.frag_circle_all_no_list, "field 'mLinearNo'");
  }

  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mLinearNo = null;
  }
}
