/*
 * ButterKnife view binder for AdDetailFrag: bind looks up the recycler and the no-data layout by
 * id in the source and assigns them to the fragment's fields, and unbind sets both fields back to
 * null.
 */
package com.lanlatix.fragment.myFrags;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AdDetailFrag$$ViewBinder<T extends AdDetailFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // findRequiredView fails with the quoted field description when the id is missing, so a
        // layout without these views stops binding here.
        target.mRecycler = (RecyclerView) finder.castView((View) finder
                        .findRequiredView(source, R.id.frag_ad_detail_recycler,
                                "field 'mRecycler'"), R.id.frag_ad_detail_recycler,
                "field 'mRecycler'");
        target.mLinearNoData = (LinearLayout) finder.castView((View) finder
                        .findRequiredView(source, R.id.no_message_layout,
                                "field 'mLinearNoData'"), R.id.no_message_layout,
                "field 'mLinearNoData'");
    }

    @Override
    public void unbind(final T target) {
        target.mRecycler = null;
        target.mLinearNoData = null;
    }
}
