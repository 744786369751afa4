/*
 * Base list without swipe-to-delete that keeps its own refresh and load-more listener, with no
 * onDelete. setClose installs a closer for the adapter's open menu, run on each scroll event.
 */
package com.lanlatix.pullLoadMoreRecyclerView.circleCancel;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatix.adapter.circleAdapter.CircleCancelAdapter;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

/**
 * 圈子（已取消）的下拉刷新列表。Its listener has no onDelete; rows open a sliding menu, which
 * scrolling the list closes (setClose).
 */
public class PullLoadMoreCancelRecyclerView extends PullLoadMoreRecyclerView {

    /**
     * Hides the base field, which stays null here, so only a listener given through the setter
     * below is ever called.
     */
    private PullLoadMoreListener mPullLoadMoreListener;

    public PullLoadMoreCancelRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreCancelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /**
     * An overload of the base setter, chosen by the listener's type.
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
    public void setClose(final CircleCancelAdapter adapter) {
        // A later setClose replaces this closer. menuIsOpen avoids calling closeMenu when nothing
        // is open.
        setMenuCloser(new Runnable() {
            @Override
            public void run() {
                if (adapter.menuIsOpen()) {
                    adapter.closeMenu();
                }
            }
        });
    }

    /**
     * Unrelated to the base listener, so the base setter will not take it.
     */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
