/*
 * Binds four views from the home fragment's layout to the matching HomePageFrag fields and clears
 * them again. bind looks up each id in the source view and casts it to the field's declared type;
 * unbind sets the same four fields back to null.
 */
package com.lanlatix.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class HomePageFrag$$ViewBinder<T extends HomePageFrag> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.frag_home_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.frag_home_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.frag_home_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.frag_home_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.frag_home_refresh, "field 'mSwipRefresh'");
    target.mSwipRefresh = finder.castView(view, R.id.frag_home_refresh, "field 'mSwipRefresh'");
    view = finder.findRequiredView(source, R.id.frag_home_tv_loc, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.frag_home_tv_loc, "field 'mTvAddress'");
  }

  /**
   * After this runs, the fields are null, which is why HomePageFrag checks mSwipRefresh before
   * using it in a late network response.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mTvTitle = null;
    target.mSwipRefresh = null;
    target.mTvAddress = null;
  }
}
