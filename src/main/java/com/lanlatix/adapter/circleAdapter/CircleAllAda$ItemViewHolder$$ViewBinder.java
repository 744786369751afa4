/*
 * Binds the views of one CircleAllAda row to the ItemViewHolder fields marked with @Bind, for
 * ButterKnife. bind looks up each view by id and casts it to its field's type. unbind clears the
 * same seven fields, so the holder stops holding the views.
 */
package com.lanlatix.adapter.circleAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class CircleAllAda$ItemViewHolder$$ViewBinder<T extends CircleAllAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so the row
   * layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_circle_all_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.ada_circle_all_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ada_circle_all_range, "field 'mRange'");
    target.mRange = finder.castView(view, R.id.ada_circle_all_range, "field 'mRange'");
    view = finder.findRequiredView(source, R.id.item_sliding_tv_operator, "field 'mOperator'");
    target.mOperator = finder.castView(view, R.id.item_sliding_tv_operator, "field 'mOperator'");
    view = finder.findRequiredView(source, R.id.ll, "field 'mSlidLinear'");
    target.mSlidLinear = finder.castView(view, R.id.ll, "field 'mSlidLinear'");
    view = finder.findRequiredView(source, R.id.item_sliding_lay_relative, "field 'mSlidingLayRelative'");
    target.mSlidingLayRelative = finder.castView(view, R.id.item_sliding_lay_relative, "field 'mSlidingLayRelative'");
    view = finder.findRequiredView(source, R.id.ada_cir_all_slid, "field 'mAdaCirAllSlid'");
    target.mAdaCirAllSlid = finder.castView(view, R.id.ada_cir_all_slid, "field 'mAdaCirAllSlid'");
    view = finder.findRequiredView(source, R.id.item_relative, "field 'mItemRelative'");
    target.mItemRelative = finder.castView(view, R.id.item_relative, "field 'mItemRelative'");
  }

  /**
   * Sets to null each field that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
    target.mRange = null;
    target.mOperator = null;
    target.mSlidLinear = null;
    target.mSlidingLayRelative = null;
    target.mAdaCirAllSlid = null;
    target.mItemRelative = null;
  }
}
