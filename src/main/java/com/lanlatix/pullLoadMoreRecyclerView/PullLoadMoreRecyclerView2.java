/*
 * Base pull-to-refresh list without swipe-to-delete. Its setClose overloads install a closer that
 * the base scroll handler runs on every scroll event with a nonzero dx or dy.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtalin.SlidingQuickOrderAdapter;
import com.ixtalin.SlidingRecyclerQuickOrderViewAdapter;

/**
 * 快捷指令、银行卡、明细的下拉刷新列表。Rows may open a sliding menu, which scrolling the list closes
 * (setClose).
 */
public class PullLoadMoreRecyclerView2 extends PullLoadMoreRecyclerView {

    public PullLoadMoreRecyclerView2(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /*滑动列表时关闭已打开的菜单*/
    public void setClose(final SlidingQuickOrderAdapter adapter) {
        // setMenuCloser keeps only one closer, so each setClose call replaces the previous
        // adapter's.
        setMenuCloser(new Runnable() {
            @Override
            public void run() {
                if (adapter.hasOpenMenu()) {
                    adapter.closeOpenMenu();
                }
            }
        });
    }

    public void setClose(final SlidingRecyclerQuickOrderViewAdapter adapter) {
        setMenuCloser(new Runnable() {
            @Override
            public void run() {
                // Called unconditionally on every scroll event, unlike the other overload, which
                // first checks for an open menu.
                adapter.closeMenu();
            }
        });
    }

    /**
     * Adds nothing to the base listener, so it works with the inherited setter and onDelete.
     */
    public interface PullLoadMoreListener extends PullLoadMoreRecyclerView.PullLoadMoreListener {
    }
}
