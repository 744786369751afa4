/*
 * Binds PlayerDetailFrag's list and empty-state views by id, failing when either is missing from
 * the layout. unbind sets both fields to null so the fragment's reply callback can see that its
 * views are gone and drop the result.
 */
package com.lanlatix.fragment.myFrags;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class PlayerDetailFrag$$ViewBinder<T extends PlayerDetailFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_player_detail_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_player_detail_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.no_message, "field 'mLinearNoData'");
    target.mLinearNoData = finder.castView(view, R.id.no_message, "field 'mLinearNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.mLinearNoData = null;
  }
}
