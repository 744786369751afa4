/*
 * Generated ButterKnife binder that fills the ten view fields of FindClassifyAda.ItemViewHolder
 * from the row layout and clears them again. bind looks up each view by resource id with
 * findRequiredView, then castView converts it to the field's declared type. unbind sets the same
 * ten fields back to null. The resource ids here must match the @Bind annotations on the holder,
 * and every id must exist in the inflated layout.
 */
package com.lanlatix.adapter.findAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.CircularImage;
import com.evmetro.activity.R;

public class FindClassifyAda$ItemViewHolder$$ViewBinder<T extends FindClassifyAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so a layout missing any of these ten views cannot
   * be bound; the quoted field names only label that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_find_img_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.adapter_find_img_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.adapter_find_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.adapter_find_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.adapter_find_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.adapter_find_create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.adapter_find_tv_details, "field 'mTvDetails'");
    target.mTvDetails = finder.castView(view, R.id.adapter_find_tv_details, "field 'mTvDetails'");
    view = finder.findRequiredView(source, R.id.adapter_find_tv_all, "field 'mFindTvAll'");
    target.mFindTvAll = finder.castView(view, R.id.adapter_find_tv_all, "field 'mFindTvAll'");
    view = finder.findRequiredView(source, R.id.adapter_find_one_img, "field 'mOneImg'");
    target.mOneImg = finder.castView(view, R.id.adapter_find_one_img, "field 'mOneImg'");
    // The width view is stored as a plain View with no castView step, because its field is
    // declared as View and needs no narrower type.
    view = finder.findRequiredView(source, R.id.ada_find_recycler_view_width, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ada_find_recycler_img, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ada_find_recycler_img, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.adapter_find_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.adapter_find_tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.adapter_find_tv_scan_num, "field 'mTvScanNum'");
    target.mTvScanNum = finder.castView(view, R.id.adapter_find_tv_scan_num, "field 'mTvScanNum'");
  }

  /**
   * Clears the same ten fields that bind set, so the holder keeps no references to views after
   * unbinding.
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
  }
}
