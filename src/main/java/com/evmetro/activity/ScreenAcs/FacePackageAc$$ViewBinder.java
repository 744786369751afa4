/*
 * Binds FacePackageAc's single recycler field to the required view with id
 * ac_face_package_recycler in source, and sets the field back to null on unbind.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FacePackageAc$$ViewBinder<T extends FacePackageAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ac_face_package_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_face_package_recycler, "field 'mRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
  }
}
