/*
 * Binds the tab strip, the no-scroll view pager and the query image of the playback detail screen
 * into the target activity, and clears all three fields on unbind.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

public class PlayerDetailAc$$ViewBinder<T extends PlayerDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_player_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.ac_player_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.ac_player_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.ac_player_viewpager, "field 'mViewpager'");
    // The image view bound to ac_player_detail_img_query is stored as mImg; the activity attaches
    // its dialog-opening click listener to this view.
    view = finder.findRequiredView(source, R.id.ac_player_detail_img_query, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ac_player_detail_img_query, "field 'mImg'");
  }

  /**
   * All three view fields are nulled here, so listeners or adapters that still touch mTab,
   * mViewpager or mImg after unbind would hit null.
   */
  @Override public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
    target.mImg = null;
  }
}
