/*
 * Binds MyInvitationAc's tab strip and view pager from the layout, and clears both in unbind. Each
 * id is required, so a missing view fails inside bind, and the pager is cast to NoScrollViewPager.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

public class MyInvitationAc$$ViewBinder<T extends MyInvitationAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_my_invitation_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.ac_my_invitation_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.ac_my_invitation_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.ac_my_invitation_viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
  }
}
