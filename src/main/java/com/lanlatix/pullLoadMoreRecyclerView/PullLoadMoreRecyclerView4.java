/*
 * Base pull-to-refresh list without swipe-to-delete. setClose installs a closer for the adapter's
 * open menu, which the base scroll handler runs whenever the list moves.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatix.adapter.MyRecyclerViewCricleSendMessageAdapter;

/**
 * 圈子消息的下拉刷新列表。Its rows open a sliding menu, which scrolling the list closes (setClose).
 */
public class PullLoadMoreRecyclerView4 extends PullLoadMoreRecyclerView {

    public PullLoadMoreRecyclerView4(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView4(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /*滑动列表时关闭已打开的菜单*/
    public void setClose(final MyRecyclerViewCricleSendMessageAdapter adapter) {
        // Replaces any closer set before, and checks menuIsOpen so closeMenu is skipped when no
        // menu is open.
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
     * Adds no methods, so the inherited setter and onDelete apply unchanged.
     */
    public interface PullLoadMoreListener extends PullLoadMoreRecyclerView.PullLoadMoreListener {
    }
}
