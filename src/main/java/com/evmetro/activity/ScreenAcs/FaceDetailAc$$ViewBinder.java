/*
 * Binds the four view fields of a FaceDetailAc to views looked up by id in the given source, and
 * releases them again. bind finds each id as a required view and casts it to the type of the field
 * it fills. unbind sets every one of those fields back to null, so the target keeps no view
 * references after its views are gone.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FaceDetailAc$$ViewBinder<T extends FaceDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for each lookup. The quoted field name goes into the finder call so that
    // a failed lookup or cast can name the binding it belongs to.
    view = (View) finder.findRequiredView(source, R.id.ac_face_detail_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ac_face_detail_img, "field 'mImg'");
    view = (View) finder.findRequiredView(source, R.id.ac_face_detail_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ac_face_detail_tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.ac_face_detail_tv_free, "field 'mTvFree'");
    target.mTvFree = finder.castView(view, R.id.ac_face_detail_tv_free, "field 'mTvFree'");
    view = (View) finder.findRequiredView(source, R.id.ac_face_detail_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_face_detail_recycler, "field 'mRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the four fields that bind sets. A field added to one method has to be added
    // to the other as well.
    target.mImg = null;
    target.mTvName = null;
    target.mTvFree = null;
    target.mRecycler = null;
  }
}
