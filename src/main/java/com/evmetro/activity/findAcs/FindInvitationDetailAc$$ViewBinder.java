/*
 * Connects the ten views of FindInvitationDetailAc to its fields. bind looks up each id in the
 * source and casts the view to the field's declared type. unbind clears the same fields. Each
 * lookup passes a description naming the field, and ButterKnife puts it in its error message when
 * a required view is missing. The activity must not reach these views once unbind has run.
 */
package com.evmetro.activity.findAcs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class FindInvitationDetailAc$$ViewBinder<T extends com.evmetro.activity.findAcs.FindInvitationDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is the same recycler id that FindDetailAc's binder uses, but here castView yields a
    // PullLoadAllRecyclerView because that is the field's type.
    view = finder.findRequiredView(source, R.id.ac_find_detail_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_find_detail_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.ac_invitation_tv_replay, "field 'mTvReplay'");
    target.mTvReplay = finder.castView(view, R.id.ac_invitation_tv_replay, "field 'mTvReplay'");
    view = finder.findRequiredView(source, R.id.ac_invitation_scan, "field 'mScan'");
    target.mScan = finder.castView(view, R.id.ac_invitation_scan, "field 'mScan'");
    view = finder.findRequiredView(source, R.id.ac_invitation_img_prise, "field 'mImgPrise'");
    target.mImgPrise = finder.castView(view, R.id.ac_invitation_img_prise, "field 'mImgPrise'");
    view = finder.findRequiredView(source, R.id.ac_invitation_prise_num, "field 'mPriseNum'");
    target.mPriseNum = finder.castView(view, R.id.ac_invitation_prise_num, "field 'mPriseNum'");
    view = finder.findRequiredView(source, R.id.ac_invitation_linear_prise, "field 'mLinearPrise'");
    target.mLinearPrise = finder.castView(view, R.id.ac_invitation_linear_prise, "field 'mLinearPrise'");
    view = finder.findRequiredView(source, R.id.ac_invitation_relate, "field 'mRelateBottom'");
    target.mRelateBottom = finder.castView(view, R.id.ac_invitation_relate, "field 'mRelateBottom'");
    view = finder.findRequiredView(source, R.id.ac_invitation_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.ac_invitation_et, "field 'mEt'");
    // This is the id that widgetClick switches on to send a reply.
    view = finder.findRequiredView(source, R.id.ac_invitation_send, "field 'mImgSend'");
    target.mImgSend = finder.castView(view, R.id.ac_invitation_send, "field 'mImgSend'");
    // The panel bound here is the one the activity shows and resizes when the soft keyboard opens.
    view = finder.findRequiredView(source, R.id.ac_invitation_relate_send, "field 'mRelateSend'");
    target.mRelateSend = finder.castView(view, R.id.ac_invitation_relate_send, "field 'mRelateSend'");
  }

  /**
   * Clears every field that bind set, in the same order. The activity's reply-list failure path
   * checks mRecycler for null because of this.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mTvReplay = null;
    target.mScan = null;
    target.mImgPrise = null;
    target.mPriseNum = null;
    target.mLinearPrise = null;
    target.mRelateBottom = null;
    target.mEt = null;
    target.mImgSend = null;
    target.mRelateSend = null;
  }
}
