/*
 * Pull-to-refresh list for the 进行中 circle rows. It passes the base class's refresh and load-more
 * hooks on to a listener of its own interface. setClose gives the base class a Runnable that
 * closes an open row menu on a CircleNowAdapter. Until a listener is set, both hooks do nothing.
 */
package com.lanlatix.pullLoadMoreRecyclerView.circleNow;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatix.adapter.circleAdapter.CircleNowAdapter;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

/**
 * 圈子（进行中）的下拉刷新列表。Its listener has no onDelete; rows open a sliding menu, which
 * scrolling the list closes (setClose).
 */
public class PullLoadMoreNowRecyclerView extends PullLoadMoreRecyclerView {

    /**
     * Holds this class's own listener type, which does not extend
     * PullLoadMoreRecyclerView.PullLoadMoreListener; null until set.
     */
    private PullLoadMoreListener mPullLoadMoreListener;

    public PullLoadMoreNowRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreNowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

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
    public void setClose(final CircleNowAdapter adapter) {
        // closeMenu runs only when menuIsOpen reports an open menu, so an idle list leaves the
        // adapter untouched.
        setMenuCloser(new Runnable() {
            @Override
            public void run() {
                if (adapter.menuIsOpen()) {
                    adapter.closeMenu();
                }
            }
        });
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
