/*
 * Fills a LoveCarAda row holder's plate text, container layout and status text from the inflated
 * row by id, and unbind sets the same three fields back to null so that a released holder keeps no
 * views.
 */
package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class LoveCarAda$ItemViewHolder$$ViewBinder<T extends LoveCarAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ada_love_car_tv, "field 'mPlateTv'");
    target.mPlateTv = finder.castView(view, R.id.ada_love_car_tv, "field 'mPlateTv'");
    // The container is cast to RelativeLayout, so the layout element with this id must be of that
    // type or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.ada_love_car_relate, "field 'mPlateRelate'");
    target.mPlateRelate = finder.castView(view, R.id.ada_love_car_relate, "field 'mPlateRelate'");
    view = (View) finder.findRequiredView(source, R.id.ada_love_car_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.ada_love_car_status, "field 'mTvStatus'");
  }

  @Override public void unbind(T target) {
    target.mPlateTv = null;
    target.mPlateRelate = null;
    target.mTvStatus = null;
  }
}
