/*
 * Binds three required views from the layout into the activity's tab, pager and menu fields with
 * ButterKnife. unbind sets the same three fields back to null.
 */
package com.evmetro.activity.homeAcs;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

public class CircleSendNewAc$$ViewBinder<T extends CircleSendNewAc>

implements ButterKnife.ViewBinder<T>

{


@Override
public void bind(final ButterKnife.Finder finder, final T target, Object source)
{

    // findRequiredView fails with an error if the ID is absent, and the quoted field text names
    // the field in that error. castView then checks that the view matches the field's type.
    target.mTab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.ac_circle_tab, "field 'mTab'"), R.id.ac_circle_tab, "field 'mTab'");

    target.mViewpager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.ac_circle_viewpager, "field 'mViewpager'"), R.id.ac_circle_viewpager, "field 'mViewpager'");

    target.mImgMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ac_circle_send_img_menu, "field 'mImgMenu'"), R.id.ac_circle_send_img_menu, "field 'mImgMenu'");
}

@Override
public void unbind(T target){

    target.mTab = null;

    target.mViewpager = null;

    target.mImgMenu = null;
}



}
