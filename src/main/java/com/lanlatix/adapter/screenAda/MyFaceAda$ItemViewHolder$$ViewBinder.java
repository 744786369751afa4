/*
 * Binds MyFaceAda's row holder to its layout. bind finds the required check box, image, name and
 * load views by resource id in the source and casts each into its holder field, naming the field
 * in any failure message. unbind clears all four fields.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class MyFaceAda$ItemViewHolder$$ViewBinder<T extends MyFaceAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView casts to the field's declared type, so the view with this id has to be a CheckBox
    // in the layout.
    view = finder.findRequiredView(source, R.id.ada_my_face_cb, "field 'mCb'");
    target.mCb = finder.castView(view, R.id.ada_my_face_cb, "field 'mCb'");
    view = finder.findRequiredView(source, R.id.ada_my_face_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_my_face_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.ada_my_face_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.ada_my_face_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.ada_my_face_load, "field 'mLoad'");
    target.mLoad = finder.castView(view, R.id.ada_my_face_load, "field 'mLoad'");
  }

  @Override
  public void unbind(T target) {
    target.mCb = null;
    target.mImg = null;
    target.mName = null;
    target.mLoad = null;
  }
}
