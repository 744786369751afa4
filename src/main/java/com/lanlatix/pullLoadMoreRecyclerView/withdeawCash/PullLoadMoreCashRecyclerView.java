/*
 * Pull-to-refresh list for the cash-withdrawal records. It adds no behaviour of its own, and its
 * listener type only re-exports the base class's PullLoadMoreListener.
 */
package com.lanlatix.pullLoadMoreRecyclerView.withdeawCash;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

/**
 * 提现记录的下拉刷新列表
 */
public class PullLoadMoreCashRecyclerView extends PullLoadMoreRecyclerView {

    public PullLoadMoreCashRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreCashRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public interface PullLoadMoreListener extends PullLoadMoreRecyclerView.PullLoadMoreListener {
    }
}
