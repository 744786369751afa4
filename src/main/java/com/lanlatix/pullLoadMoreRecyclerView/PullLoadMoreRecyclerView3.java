/*
 * Base list that keeps its own two-method listener, with no onDelete, and routes refresh and
 * load-more to it. setClose installs a menu closer run on each scroll event.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtalin.SlidingRecyclerViewAdapter;
import com.ixtalin.SlidingUpdateQuickOrderAdapter;

/**
 * 订单列表的下拉刷新列表。Its listener has no onDelete: rows are deleted through their sliding menu,
 * which scrolling the list closes (setClose).
 */
public class PullLoadMoreRecyclerView3 extends PullLoadMoreRecyclerView {

    /**
     * Hides the base field, which stays null here. The overrides below read only this field, so a
     * listener given through the base setter is never called.
     */
    private PullLoadMoreListener mPullLoadMoreListener;

    public PullLoadMoreRecyclerView3(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView3(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /**
     * An overload, not an override, because the parameter type differs from the base listener.
     */
    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    @Override
    protected void onPullRefresh() {
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    @Override
    protected void onPullLoadMore() {
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onLoadMore();
        }
    }

    /*滑动列表时关闭已打开的菜单*/
    public void setClose(final SlidingRecyclerViewAdapter adapter) {
        // Only the last setClose call is kept, because the base stores a single closer.
        setMenuCloser(new Runnable() {
            @Override
            public void run() {
                adapter.closeMenu();
            }
        });
    }

    public void setClose(final SlidingUpdateQuickOrderAdapter adapter) {
        setMenuCloser(new Runnable() {
            @Override
            public void run() {
                if (adapter.hasOpenMenu()) {
                    adapter.closeOpenMenu();
                }
            }
        });
    }

    /**
     * Not related to the base listener type, so it cannot be passed to the base setter.
     */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
