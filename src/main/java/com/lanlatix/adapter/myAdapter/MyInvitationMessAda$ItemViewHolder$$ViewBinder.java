/*
 * Binds the five text views of a MyInvitationMessAda row by id: nickname, message content,
 * own-content line, time and reply button. Each is cast to TextView, and unbind sets all five back
 * to null. findRequiredView fails with the quoted field name when the layout lacks one of these
 * ids.
 */
package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class MyInvitationMessAda$ItemViewHolder$$ViewBinder<T extends MyInvitationMessAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.ada_my_invitation_nickname, "field 'mNickname'");
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_mess_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.ada_my_invitation_mess_content, "field 'mContent'");
    // These invitation-name and time ids are the same ones that MyInvitationAda's row uses, so
    // both row layouts share these id names.
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_tv_invitation_name, "field 'mTvInvitationName'");
    target.mTvInvitationName = finder.castView(view, R.id.ada_my_invitation_tv_invitation_name, "field 'mTvInvitationName'");
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.ada_my_invitation_tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_tv_replay, "field 'mTvReplay'");
    target.mTvReplay = finder.castView(view, R.id.ada_my_invitation_tv_replay, "field 'mTvReplay'");
  }

  @Override public void unbind(T target) {
    target.mNickname = null;
    target.mContent = null;
    target.mTvInvitationName = null;
    target.mTvTime = null;
    target.mTvReplay = null;
  }
}
