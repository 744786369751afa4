/*
 * Base pull-to-refresh list with swipe-to-delete turned off and no menu closer.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 收到的消息、播放详情的下拉刷新列表
 */
public class PullLoadMoreRecyclerView5 extends PullLoadMoreRecyclerView {

    public PullLoadMoreRecyclerView5(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView5(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /**
     * Adds no methods to the base listener.
     */
    public interface PullLoadMoreListener extends PullLoadMoreRecyclerView.PullLoadMoreListener {
    }
}
