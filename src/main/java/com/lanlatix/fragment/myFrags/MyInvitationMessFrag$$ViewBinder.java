/*
 * Binds the five views MyInvitationMessFrag uses: the list, the empty-state layout, the reply text
 * field, the send image and the panel around it. bind looks each id up on the source and casts the
 * view into the matching field. unbind sets all five to null, so code that runs after the view is
 * gone can detect this with a null check.
 */
package com.lanlatix.fragment.myFrags;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class MyInvitationMessFrag$$ViewBinder<T extends MyInvitationMessFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Uses the same list and empty-state ids as the posts screen, since both fragments inflate
    // frag_my_invitation.
    view = finder.findRequiredView(source, R.id.frag_my_invitation_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_my_invitation_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.no_message_layout, "field 'mLinearNoData'");
    target.mLinearNoData = finder.castView(view, R.id.no_message_layout, "field 'mLinearNoData'");
    view = finder.findRequiredView(source, R.id.frag_invitation_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.frag_invitation_et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.frag_invitation_send, "field 'mImgSend'");
    target.mImgSend = finder.castView(view, R.id.frag_invitation_send, "field 'mImgSend'");
    view = finder.findRequiredView(source, R.id.frag_invitation_relate_send, "field 'mRelateSend'");
    target.mRelateSend = finder.castView(view, R.id.frag_invitation_relate_send, "field 'mRelateSend'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.mLinearNoData = null;
    target.mEt = null;
    target.mImgSend = null;
    target.mRelateSend = null;
  }
}
