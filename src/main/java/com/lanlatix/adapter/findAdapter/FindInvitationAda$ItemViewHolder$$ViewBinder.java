/*
 * Looks up the thirteen views of one reply row by id in the source and assigns each one, cast to
 * the field's type, to the matching field of a FindInvitationAda.ItemViewHolder. unbind clears
 * those same thirteen fields. The adapter's bind code reads these fields directly, so bind must
 * have filled them before a row is bound.
 */
package com.lanlatix.adapter.findAdapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FindInvitationAda$ItemViewHolder$$ViewBinder<T extends FindInvitationAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails at once when the row layout has no view with this id, and the quoted
        // field name goes into the error text. A field is never left silently null.
        view = finder.findRequiredView(source, R.id.ada_invitation_head, "field 'mHead'");
        // mHead is a CircularImage, so the view under this id must be one, or the cast fails here.
        target.mHead = finder.castView(view, R.id.ada_invitation_head, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.ada_invitation_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.ada_invitation_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.ada_invitation_now_reply, "field 'mNowReply'");
        target.mNowReply = finder.castView(view, R.id.ada_invitation_now_reply, "field 'mNowReply'");
        view = finder.findRequiredView(source, R.id.ada_invitation_tv_old_time, "field 'mTvOldTime'");
        target.mTvOldTime = finder.castView(view, R.id.ada_invitation_tv_old_time, "field 'mTvOldTime'");
        view = finder.findRequiredView(source, R.id.ada_invitation_tv_reply, "field 'mTvReply'");
        target.mTvReply = finder.castView(view, R.id.ada_invitation_tv_reply, "field 'mTvReply'");
        view = finder.findRequiredView(source, R.id.ada_invitation_relate_reply, "field 'mRelateReply'");
        // mRelateReply is a RelativeLayout that the adapter shows or hides as a whole when the
        // reply quotes an earlier floor.
        target.mRelateReply = finder.castView(view, R.id.ada_invitation_relate_reply, "field 'mRelateReply'");
        view = finder.findRequiredView(source, R.id.ada_invitation_tv_new_time, "field 'mTvNewTime'");
        target.mTvNewTime = finder.castView(view, R.id.ada_invitation_tv_new_time, "field 'mTvNewTime'");
        view = finder.findRequiredView(source, R.id.adapter_find_tv_more, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.adapter_find_tv_more, "field 'mTvMore'");
        view = finder.findRequiredView(source, R.id.ada_prise_img, "field 'mPriseImg'");
        target.mPriseImg = finder.castView(view, R.id.ada_prise_img, "field 'mPriseImg'");
        view = finder.findRequiredView(source, R.id.adapter_find_tv_prise_num, "field 'mTvPriseNum'");
        // mTvPriseNum holds the like count that httpPrise rewrites in place after a successful
        // like or unlike.
        target.mTvPriseNum = finder.castView(view, R.id.adapter_find_tv_prise_num, "field 'mTvPriseNum'");
        view = finder.findRequiredView(source, R.id.adapter_find_relate_prise_num, "field 'mRelatePriseNum'");
        // mRelatePriseNum is the LinearLayout that takes the like click, and it is hidden for
        // deleted floors.
        target.mRelatePriseNum = finder.castView(view, R.id.adapter_find_relate_prise_num, "field 'mRelatePriseNum'");
        view = finder.findRequiredView(source, R.id.ada_invitation_tv_tower, "field 'mTvTower'");
        target.mTvTower = finder.castView(view, R.id.ada_invitation_tv_tower, "field 'mTvTower'");
        view = finder.findRequiredView(source, R.id.ada_invitation_tv_tower_main, "field 'mTvMainTower'");
        target.mTvMainTower = finder.castView(view, R.id.ada_invitation_tv_tower_main, "field 'mTvMainTower'");
    }

    /**
     * Clears each of the thirteen fields bound above so the holder stops referring to the row's
     * views.
     */
    @Override public void unbind(T target) {
        target.mHead = null;
        target.mTvTitle = null;
        target.mNowReply = null;
        target.mTvOldTime = null;
        target.mTvReply = null;
        target.mRelateReply = null;
        target.mTvNewTime = null;
        target.mTvMore = null;
        target.mPriseImg = null;
        target.mTvPriseNum = null;
        target.mRelatePriseNum = null;
        target.mTvTower = null;
        target.mTvMainTower = null;
    }
}
