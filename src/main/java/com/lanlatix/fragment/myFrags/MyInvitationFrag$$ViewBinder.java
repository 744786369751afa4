/*
 * Binds the three views MyInvitationFrag uses from its inflated layout and releases them again.
 * bind looks up each id on the source and stores the cast view in the matching field. unbind sets
 * those fields to null, so the fragment's null checks can tell when its views are gone.
 */
package com.lanlatix.fragment.myFrags;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class MyInvitationFrag$$ViewBinder<T extends MyInvitationFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted field name only labels that error.
    view = finder.findRequiredView(source, R.id.frag_my_invitation_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_my_invitation_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.no_message_layout, "field 'mLinearNoData'");
    target.mLinearNoData = finder.castView(view, R.id.no_message_layout, "field 'mLinearNoData'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.no_data_tv, "field 'mTvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.mLinearNoData = null;
    target.mTvNoData = null;
  }
}
