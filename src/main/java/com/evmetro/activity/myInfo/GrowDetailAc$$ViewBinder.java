/*
 * Fills the view fields of a GrowDetailAc for ButterKnife: bind finds the recycler and the
 * more-text view by id in the given source, casts each to its field type and assigns it, and
 * unbind sets both fields back to null.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class GrowDetailAc$$ViewBinder<T extends GrowDetailAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is only used as a description when the view lookup or cast fails.
        target.mRecycler = finder.castView((View) finder.findRequiredView(source, R.id.ac_grow_detail_recycler, "field 'mRecycler'"), R.id.ac_grow_detail_recycler, "field 'mRecycler'");
        target.mTvMore = finder.castView((View) finder.findRequiredView(source, R.id.ac_grow_detail_tv_more, "field 'mTvMore'"), R.id.ac_grow_detail_tv_more, "field 'mTvMore'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycler = null;
        target.mTvMore = null;
    }
}
