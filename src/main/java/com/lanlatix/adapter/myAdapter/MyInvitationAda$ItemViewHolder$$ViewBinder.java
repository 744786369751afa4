/*
 * Binds the five views of a MyInvitationAda row, a circular head image and four text views, by id
 * and casts each to the holder field's declared type; unbind nulls the same five fields. A missing
 * id makes findRequiredView fail, naming the field in the quoted text.
 */
package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.CircularImage;
import com.evmetro.activity.R;

public class MyInvitationAda$ItemViewHolder$$ViewBinder<T extends MyInvitationAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head view is cast to CircularImage, so the layout must declare that custom view under
    // this id.
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.ada_my_invitation_head, "field 'mImgHead'");
    view = (View) finder.findRequiredView(source, R.id.ada_invitation_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ada_invitation_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_now_reply, "field 'mReply'");
    target.mReply = finder.castView(view, R.id.ada_my_invitation_now_reply, "field 'mReply'");
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_tv_invitation_name, "field 'mTvInvitationName'");
    target.mTvInvitationName = finder.castView(view, R.id.ada_my_invitation_tv_invitation_name, "field 'mTvInvitationName'");
    view = (View) finder.findRequiredView(source, R.id.ada_my_invitation_tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.ada_my_invitation_tv_time, "field 'mTvTime'");
  }

  /**
   * Clearing the references means the holder no longer holds the row views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mImgHead = null;
    target.mTvTitle = null;
    target.mReply = null;
    target.mTvInvitationName = null;
    target.mTvTime = null;
  }
}
