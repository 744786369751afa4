/*
 * Binds the three views of a plate row into a SelCarAda.ItemViewHolder and clears them again. bind
 * looks up each id in the source view and casts it to the field's type, and fails with the quoted
 * field description if an id is missing; unbind nulls the same three fields.
 */
package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SelCarAda$ItemViewHolder$$ViewBinder<T extends SelCarAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_plate_tv, "field 'mPlateTv'");
    target.mPlateTv = finder.castView(view, R.id.ada_plate_tv, "field 'mPlateTv'");
    view = finder.findRequiredView(source, R.id.ada_plate_relate, "field 'mPlateRelate'");
    target.mPlateRelate = finder.castView(view, R.id.ada_plate_relate, "field 'mPlateRelate'");
    view = finder.findRequiredView(source, R.id.ada_plate_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_plate_img, "field 'mImg'");
  }

  @Override public void unbind(T target) {
    target.mPlateTv = null;
    target.mPlateRelate = null;
    target.mImg = null;
  }
}
