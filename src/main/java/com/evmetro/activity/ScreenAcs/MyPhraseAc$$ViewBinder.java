/*
 * Binds the recycler and the edit label of the ac_my_face layout into MyPhraseAc's fields with
 * ButterKnife; unbind clears both fields.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class MyPhraseAc$$ViewBinder<T extends MyPhraseAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_my_face_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_my_face_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.ac_my_face_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.ac_my_face_edit, "field 'mTvEdit'");
  }

  /**
   * Clears the two fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mTvEdit = null;
  }
}
