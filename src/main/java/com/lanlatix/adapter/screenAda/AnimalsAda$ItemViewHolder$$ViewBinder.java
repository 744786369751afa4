/*
 * Binds AnimalsAda's row holder to its layout. bind looks up the required image view by resource
 * id in the row source and stores it in mImg, and unbind clears that reference.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AnimalsAda$ItemViewHolder$$ViewBinder<T extends AnimalsAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If this id is absent from the inflated row, the finder fails here and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.ada_animals_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_animals_img, "field 'mImg'");
  }

  @Override
  public void unbind(T target) {
    target.mImg = null;
  }
}
