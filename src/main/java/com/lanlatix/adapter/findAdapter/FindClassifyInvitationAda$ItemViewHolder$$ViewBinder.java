/*
 * Fills the view fields of a FindClassifyInvitationAda.ItemViewHolder from an inflated item layout
 * and later empties them again. bind looks up each of the sixteen ids through the Finder in source
 * and stores the result in the matching target field, and unbind sets those same sixteen fields
 * back to null. bind has to run before the holder's fields are read, and after unbind every one of
 * them reads as null.
 */
package com.lanlatix.adapter.findAdapter;

import android.view.View;

import butterknife.ButterKnife;

public class FindClassifyInvitationAda$ItemViewHolder$$ViewBinder<T extends com.lanlatix.adapter.findAdapter.FindClassifyInvitationAda.ItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view by id and fails if the layout
   * lacks it, then castView converts it to the field's declared type. A missing id or a view of
   * the wrong kind therefore fails here, when the holder is created, rather than later in
   * onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the item root that the Finder searches, and the quoted string only names the field
    // in the failure message.
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_img_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, com.evmetro.activity.R.id.adapter_find_img_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, com.evmetro.activity.R.id.adapter_find_create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_details, "field 'mTvDetails'");
    target.mTvDetails = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_details, "field 'mTvDetails'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_all, "field 'mFindTvAll'");
    target.mFindTvAll = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_all, "field 'mFindTvAll'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_one_img, "field 'mOneImg'");
    target.mOneImg = finder.castView(view, com.evmetro.activity.R.id.adapter_find_one_img, "field 'mOneImg'");
    // The width reference is kept as a plain View, so it needs no cast and any view type with this
    // id is accepted.
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.ada_find_recycler_view_width, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.ada_find_recycler_img, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, com.evmetro.activity.R.id.ada_find_recycler_img, "field 'mRecycler'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_scan_num, "field 'mTvScanNum'");
    target.mTvScanNum = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_scan_num, "field 'mTvScanNum'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_top, "field 'mTvIsTop'");
    target.mTvIsTop = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_top, "field 'mTvIsTop'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_tv_prise_num, "field 'mTvPriseNum'");
    target.mTvPriseNum = finder.castView(view, com.evmetro.activity.R.id.adapter_find_tv_prise_num, "field 'mTvPriseNum'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.adapter_find_relate_prise_num, "field 'mRelatePriseNum'");
    target.mRelatePriseNum = finder.castView(view, com.evmetro.activity.R.id.adapter_find_relate_prise_num, "field 'mRelatePriseNum'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.ada_find_classify_comment_prise_linear, "field 'mLinearCommentPrise'");
    target.mLinearCommentPrise = finder.castView(view, com.evmetro.activity.R.id.ada_find_classify_comment_prise_linear, "field 'mLinearCommentPrise'");
    view = finder.findRequiredView(source, com.evmetro.activity.R.id.ada_prise_img, "field 'mImgPrise'");
    target.mImgPrise = finder.castView(view, com.evmetro.activity.R.id.ada_prise_img, "field 'mImgPrise'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops referring to the views of the
   * layout it was bound to.
   */
  @Override public void unbind(T target) {
    target.mImgHead = null;
    target.mTvName = null;
    target.mCreateTime = null;
    target.mTvDetails = null;
    target.mFindTvAll = null;
    target.mOneImg = null;
    target.view = null;
    target.mRecycler = null;
    target.mTvType = null;
    target.mTvScanNum = null;
    target.mTvIsTop = null;
    target.mTvCommentNum = null;
    target.mTvPriseNum = null;
    target.mRelatePriseNum = null;
    target.mLinearCommentPrise = null;
    target.mImgPrise = null;
  }
}
