/*
 * Connects FindDetailAc's recycler field to its layout view when bind runs, looking the view up by
 * id and casting it to the field's type, and clears the field again when unbind runs.
 */
package com.evmetro.activity.findAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FindDetailAc$$ViewBinder<T extends com.evmetro.activity.findAcs.FindDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_find_detail_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_find_detail_recycler, "field 'mRecycler'");
  }

  @Override public void unbind(T target) {
    // After unbind, the activity must not use mRecycler until bind runs again.
    target.mRecycler = null;
  }
}
