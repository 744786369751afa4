/*
 * Pull-to-refresh list for the 等待中 circle rows. It relays the base class's refresh and load-more
 * hooks to a listener of its own interface. setClose registers a Runnable that shuts an open row
 * menu on a CircleWaitAdapter. Pulls made before a listener is set are ignored.
 */
package com.lanlatix.pullLoadMoreRecyclerView.circleWait;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatix.adapter.circleAdapter.CircleWaitAdapter;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

/**
 * 圈子（等待中）的下拉刷新列表。Its listener has no onDelete; rows open a sliding menu, which
 * scrolling the list closes (setClose).
 */
public class PullLoadMoreWaitRecyclerView extends PullLoadMoreRecyclerView {

    /**
     * Declared with the nested interface below rather than the base class's listener type; null
     * until setOnPullLoadMoreListener runs.
     */
    private PullLoadMoreListener mPullLoadMoreListener;

    public PullLoadMoreWaitRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreWaitRecyclerView(Context context, AttributeSet attrs) {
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
    public void setClose(final CircleWaitAdapter adapter) {
        // menuIsOpen is checked first, so closeMenu is called only when a menu is actually open.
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
