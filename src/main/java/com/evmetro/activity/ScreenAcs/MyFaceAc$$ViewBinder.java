/*
 * Binds three views of the ac_my_face layout into MyFaceAc's fields with ButterKnife. bind finds
 * each id as a required view and casts it to the field's type, and unbind sets the same fields
 * back to null.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class MyFaceAc$$ViewBinder<T extends MyFaceAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_my_face_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_my_face_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.ac_my_face_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.ac_my_face_edit, "field 'mTvEdit'");
    // The empty-state image, which MyFaceAc shows when the stored face string is empty.
    view = finder.findRequiredView(source, R.id.ac_my_face_img_no, "field 'mImgNoData'");
    target.mImgNoData = finder.castView(view, R.id.ac_my_face_img_no, "field 'mImgNoData'");
  }

  /**
   * Clears exactly the three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mTvEdit = null;
    target.mImgNoData = null;
  }
}
