/*
 * Pull-to-refresh list for the find page whose scroll handling is replaced by
 * RecyclerViewFindOnScroll. setClose forwards the adapter to that handler.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatix.adapter.FindRecyclerAdapter;

/**
 * 发现页的下拉刷新列表。Scrolling is handled by RecyclerViewFindOnScroll, which offers
 * pull-to-refresh only while the list is at its top.
 */
public class PullLoadMoreFindRecyclerView extends PullLoadMoreRecyclerView {

    private RecyclerViewFindOnScroll mOnScroll;

    public PullLoadMoreFindRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreFindRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        mOnScroll = new RecyclerViewFindOnScroll(this);
        // Replacing the scroll handler removes the base's load-more listener, so any loading on
        // this list must come from RecyclerViewFindOnScroll.
        setOnScrollHandler(mOnScroll);
    }

    public void setClose(FindRecyclerAdapter adapter) {
        mOnScroll.Close(adapter);
    }

    /**
     * Adds nothing to the base listener, so an instance is accepted by the inherited
     * setOnPullLoadMoreListener.
     */
    public interface PullLoadMoreListener extends PullLoadMoreRecyclerView.PullLoadMoreListener {
    }
}
