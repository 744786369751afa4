/*
 * Wires AdPlanAc's tab strip, pager and query image to the views with matching ids, and clears
 * them again on unbind. bind fetches each required view from source through ButterKnife's Finder,
 * which names the quoted field in its error when the id is absent, then casts it to the field's
 * declared type.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

public class AdPlanAc$$ViewBinder<T extends AdPlanAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_ad_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.ac_ad_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.ac_ad_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.ac_ad_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.ac_ad_detail_img_query, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ac_ad_detail_img_query, "field 'mImg'");
  }

  /**
   * Nulls exactly the three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
    target.mImg = null;
  }
}
