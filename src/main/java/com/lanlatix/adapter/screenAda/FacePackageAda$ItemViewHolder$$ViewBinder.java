/*
 * Binds FacePackageAda's row holder to its layout. bind finds the required icon, title and
 * loading-label views by resource id in the source and casts each into its matching holder field.
 * unbind sets all three fields back to null.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FacePackageAda$ItemViewHolder$$ViewBinder<T extends FacePackageAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_face_package_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_face_package_img, "field 'mImg'");
    // Each lookup reuses the same local, so the order of the steps only decides which missing view
    // is reported first.
    view = finder.findRequiredView(source, R.id.ada_face_package_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ada_face_package_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ada_face_package_tv_loading, "field 'mTvLoading'");
    target.mTvLoading = finder.castView(view, R.id.ada_face_package_tv_loading, "field 'mTvLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvLoading = null;
  }
}
