/*
 * Looks up ten views of the post header layout by id in the source and stores each one, cast to
 * the field's declared type, in the matching field of a FindInvitationAda.HeadViewHolder. unbind
 * sets the same ten fields back to null. bind has to run before the holder's fields are read,
 * which the holder's constructor arranges through ButterKnife.bind.
 */
package com.lanlatix.adapter.findAdapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FindInvitationAda$HeadViewHolder$$ViewBinder<T extends FindInvitationAda.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source instead of leaving the
        // field null, and the quoted field name is used in that error.
        view = finder.findRequiredView(source, R.id.adapter_find_detail_img_head, "field 'mImgHead'");
        // castView converts the found view to the field's type, here CircularImage, so a layout
        // whose view under this id has another type fails at this point.
        target.mImgHead = finder.castView(view, R.id.adapter_find_detail_img_head, "field 'mImgHead'");
        view = finder.findRequiredView(source, R.id.adapter_find_detail_tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.adapter_find_detail_tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.adapter_find_detail_share, "field 'mShare'");
        target.mShare = finder.castView(view, R.id.adapter_find_detail_share, "field 'mShare'");
        view = finder.findRequiredView(source, R.id.adapter_find_detail_tv_details, "field 'mTvDetails'");
        target.mTvDetails = finder.castView(view, R.id.adapter_find_detail_tv_details, "field 'mTvDetails'");
        // This RecyclerView is later given its own layout manager and image adapter each time the
        // header row is bound.
        view = finder.findRequiredView(source, R.id.ada_find_detail_recycler_img, "field 'mRecyclerImg'");
        target.mRecyclerImg = finder.castView(view, R.id.ada_find_detail_recycler_img, "field 'mRecyclerImg'");
        view = finder.findRequiredView(source, R.id.ada_find_detail_tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.ada_find_detail_tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.ada_find_detail_tv_scan_num, "field 'mTvScanNum'");
        target.mTvScanNum = finder.castView(view, R.id.ada_find_detail_tv_scan_num, "field 'mTvScanNum'");
        view = finder.findRequiredView(source, R.id.ada_find_detail_tv_recommend, "field 'mTvCommend'");
        target.mTvCommend = finder.castView(view, R.id.ada_find_detail_tv_recommend, "field 'mTvCommend'");
        view = finder.findRequiredView(source, R.id.ada_invitation_head_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.ada_invitation_head_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.adapter_find_invitation_detail_tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.adapter_find_invitation_detail_tv_time, "field 'mTvTime'");
    }

    /**
     * Nulls every field that bind filled, in the same set of ten, so the holder no longer keeps
     * the layout's views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mImgHead = null;
        target.mTvName = null;
        target.mShare = null;
        target.mTvDetails = null;
        target.mRecyclerImg = null;
        target.mTvType = null;
        target.mTvScanNum = null;
        target.mTvCommend = null;
        target.mTvTitle = null;
        target.mTvTime = null;
    }
}
