package com.lanlatix.adapter.myAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * Fills the three views of a GrowDetailAda row: the nested RecyclerView from
 * ada_grow_detail_recycler, the date text from ada_grow_detail_time and the load-more text from
 * ada_grow_detail_tv_more. bind fails with the quoted field name when a view is absent. unbind
 * nulls all three so the holder drops the old views.
 */
public class GrowDetailAda$ItemViewHolder$$ViewBinder<T extends GrowDetailAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ada_grow_detail_recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.ada_grow_detail_recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.ada_grow_detail_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.ada_grow_detail_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.ada_grow_detail_tv_more, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.ada_grow_detail_tv_more, "field 'mTvMore'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycler = null;
        target.mTvTime = null;
        target.mTvMore = null;
    }
}
