/*
 * General pull-to-refresh, load-more list. setGridLayoutType replaces the inner RecyclerView's
 * layout manager with a vertical grid whose first headCount items each fill a whole row.
 */
package com.lanlatix.pullLoadMoreRecyclerView.refreshAll;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

/**
 * 通用的下拉刷新、上拉加载列表（商城、订单、发现、圈子…），linear or grid.
 */
public class PullLoadAllRecyclerView extends PullLoadMoreRecyclerView {

    public PullLoadAllRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadAllRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /**
     * 分类页：第0、1行（头部和标题）占满一行，其余每行spanCount个
     */
    public void setGridLayoutClassify(int spanCount) {
        setGridLayoutType(spanCount, 2);
    }

    /**
     * 网格布局：前headCount行占满一行，其后的商品每行spanCount个
     */
    public void setGridLayoutType(final int spanCount, final int headCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Example: spanCount 2 and headCount 2 give positions 0 and 1 two spans each, one per row,
        // and every later position one span, two items a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < headCount ? spanCount : 1;
            }
        });
        getmRecyclerView().setLayoutManager(gridLayoutManager);
    }

    /**
     * Adds nothing to the base listener; it lets callers name the type through this class.
     */
    public interface PullLoadMoreListener extends PullLoadMoreRecyclerView.PullLoadMoreListener {
    }
}
