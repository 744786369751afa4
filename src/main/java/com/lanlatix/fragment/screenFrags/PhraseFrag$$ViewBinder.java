/*
 * Binds the pager, tab strip and loading image of a PhraseFrag's layout to its mViewpager, mTab
 * and mProgress fields by resource id, and clears all three fields on unbind.
 */
package com.lanlatix.fragment.screenFrags;

import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class PhraseFrag$$ViewBinder<T extends PhraseFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description appears in the error findRequiredView raises when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.frag_phrase_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.frag_phrase_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.frag_phrase_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.frag_phrase_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.frag_loading, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.frag_loading, "field 'mProgress'");
  }

  /**
   * Once these fields are nulled, the fragment must not use them until the next bind.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mTab = null;
    target.mProgress = null;
  }
}
