/*
 * Fills the header holder's eight view fields from its item view by resource id, and clears them
 * again on unbind. For each field, bind looks the view up with ButterKnife's findRequiredView and
 * then casts it to the field's declared type with castView. The header code in FindDetailAda reads
 * these fields only after this has run through ButterKnife.bind in the holder's constructor.
 * unbind releases the same views.
 */
package com.lanlatix.adapter.findAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.CircularImage;
import com.evmetro.activity.R;

public class FindDetailAda$HeadViewHolder$$ViewBinder<T extends FindDetailAda.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error that ButterKnife raises when the id is
    // missing from the layout or the view has the wrong type. Each look-up stands alone, so the
    // order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.adapter_find_detail_img_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.adapter_find_detail_img_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.adapter_find_detail_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.adapter_find_detail_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.adapter_find_detail_share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.adapter_find_detail_share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.adapter_find_detail_tv_details, "field 'mTvDetails'");
    target.mTvDetails = finder.castView(view, R.id.adapter_find_detail_tv_details, "field 'mTvDetails'");
    // This nested RecyclerView gets its own layout manager and image adapter each time the header
    // binds.
    view = finder.findRequiredView(source, R.id.ada_find_detail_recycler_img, "field 'mRecyclerImg'");
    target.mRecyclerImg = finder.castView(view, R.id.ada_find_detail_recycler_img, "field 'mRecyclerImg'");
    view = finder.findRequiredView(source, R.id.ada_find_detail_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.ada_find_detail_tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.ada_find_detail_tv_scan_num, "field 'mTvScanNum'");
    target.mTvScanNum = finder.castView(view, R.id.ada_find_detail_tv_scan_num, "field 'mTvScanNum'");
    view = finder.findRequiredView(source, R.id.ada_find_detail_tv_recommend, "field 'mTvCommend'");
    target.mTvCommend = finder.castView(view, R.id.ada_find_detail_tv_recommend, "field 'mTvCommend'");
  }

  @Override
  public void unbind(T target) {
    // unbind drops every reference that bind set, so the holder stops pointing at the old views.
    // It must name the same fields as bind.
    target.mImgHead = null;
    target.mTvName = null;
    target.mShare = null;
    target.mTvDetails = null;
    target.mRecyclerImg = null;
    target.mTvType = null;
    target.mTvScanNum = null;
    target.mTvCommend = null;
  }
}
