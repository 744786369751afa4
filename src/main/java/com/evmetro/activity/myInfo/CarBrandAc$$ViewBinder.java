/*
 * Binds the four view fields of CarBrandAc to views found in the source by resource id, and nulls
 * them in unbind. bind must run before initViews or setAllClick use these fields. Each view is
 * required, so a missing id fails at bind time. The action bar is bound here too, and CarBrandAc
 * later uses it as the anchor for its popup.
 */
package com.evmetro.activity.myInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.view.quickSideBar.QuickSideBarTipsView;
import com.lanlatix.view.quickSideBar.QuickSideBarView;
import com.evmetro.activity.R;

public class CarBrandAc$$ViewBinder<T extends com.evmetro.activity.myInfo.CarBrandAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ac_brand_recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.ac_brand_recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionBar'");
        target.mActionBar = finder.castView(view, R.id.actionbar, "field 'mActionBar'");
        view = finder.findRequiredView(source, R.id.ac_brand_quickSideBarView, "field 'mQuickSideBarView'");
        target.mQuickSideBarView = finder.castView(view, R.id.ac_brand_quickSideBarView, "field 'mQuickSideBarView'");
        view = finder.findRequiredView(source, R.id.ac_brand_quickSideBarTipsView, "field 'mQuickSideBarTipsView'");
        target.mQuickSideBarTipsView = finder.castView(view, R.id.ac_brand_quickSideBarTipsView, "field 'mQuickSideBarTipsView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same four fields that bind sets.
        target.mRecycler = null;
        target.mActionBar = null;
        target.mQuickSideBarView = null;
        target.mQuickSideBarTipsView = null;
    }
}
