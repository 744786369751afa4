/*
 * Binds the four views of FindFrag's layout to the fragment's fields. Each id is looked up with
 * findRequiredView and then cast to the field's type with castView, and the quoted string names
 * the field in any error either call reports. unbind clears the same four fields.
 */
package com.lanlatix.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

public class FindFrag$$ViewBinder<T extends FindFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_find_tab, "field 'mTab'");
    target.mTab = (TabLayout) finder.castView(view, R.id.frag_find_tab, "field 'mTab'");
    view = (View) finder.findRequiredView(source, R.id.frag_find_viewpager, "field 'mViewpager'");
    target.mViewpager = (NoScrollViewPager) finder.castView(view, R.id.frag_find_viewpager, "field 'mViewpager'");
    view = (View) finder.findRequiredView(source, R.id.frag_find_linear_loading_defeat, "field 'mLoadingDefeat'");
    target.mLoadingDefeat = (LinearLayout) finder.castView(view, R.id.frag_find_linear_loading_defeat, "field 'mLoadingDefeat'");
    view = (View) finder.findRequiredView(source, R.id.frag_find_tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.frag_find_tv_address, "field 'mTvAddress'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment keeps no references to views after its
   * layout is released.
   */
  @Override
  public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
    target.mLoadingDefeat = null;
    target.mTvAddress = null;
  }
}
