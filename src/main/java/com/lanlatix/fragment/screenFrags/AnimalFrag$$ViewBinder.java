/*
 * Butter Knife view binder for AnimalFrag: bind finds four required views by id (pager, tab strip,
 * add button and loading image) and casts each into its matching fragment field. unbind sets all
 * four fields back to null, so the fragment no longer references that view tree.
 */
package com.lanlatix.fragment.screenFrags;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

public class AnimalFrag$$ViewBinder<T extends AnimalFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_animal_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.frag_animal_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.frag_animal_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.frag_animal_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.frag_animal_add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.frag_animal_add, "field 'mAdd'");
    // AnimalFrag casts this image's drawable to AnimationDrawable and starts it, so the view must
    // carry such a drawable.
    view = finder.findRequiredView(source, R.id.frag_loading, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.frag_loading, "field 'mProgress'");
  }

  @Override
  public void unbind(T target) {
    target.mViewpager = null;
    target.mTab = null;
    target.mAdd = null;
    target.mProgress = null;
  }
}
