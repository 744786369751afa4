/*
 * Binds the five views of an animation-frame tile into an AnimalEditAda.ItemViewHolder and nulls
 * them on unbind. Each id in the ada_animal layout is required, and a missing one fails with the
 * quoted field description.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AnimalEditAda$ItemViewHolder$$ViewBinder<T extends AnimalEditAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_animal_select, "field 'mBgSelect'");
    // mBgSelect is declared as a plain View, so the found view is assigned without a cast; the
    // other four are cast to ImageView.
    target.mBgSelect = view;
    view = finder.findRequiredView(source, R.id.ada_animal_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_animal_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.ada_animal_add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.ada_animal_add, "field 'mAdd'");
    view = finder.findRequiredView(source, R.id.ada_animal_play, "field 'mPlay'");
    target.mPlay = finder.castView(view, R.id.ada_animal_play, "field 'mPlay'");
    view = finder.findRequiredView(source, R.id.ada_animal_delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.ada_animal_delete, "field 'mDelete'");
  }

  @Override public void unbind(T target) {
    target.mBgSelect = null;
    target.mImg = null;
    target.mAdd = null;
    target.mPlay = null;
    target.mDelete = null;
  }
}
