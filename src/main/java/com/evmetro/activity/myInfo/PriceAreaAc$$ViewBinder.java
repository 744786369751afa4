/*
 * Binds the tab strip and the no-scroll view pager of the price table screen into the target
 * activity, and clears both fields on unbind.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

public class PriceAreaAc$$ViewBinder<T extends PriceAreaAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_price_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.ac_price_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.ac_price_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.ac_price_viewpager, "field 'mViewpager'");
  }

  /**
   * Both fields become null, so a late network callback that uses mTab or mViewpager after unbind
   * would fail.
   */
  @Override public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
  }
}
