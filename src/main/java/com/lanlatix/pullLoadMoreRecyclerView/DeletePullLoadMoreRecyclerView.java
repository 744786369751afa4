/*
 * Device list that swaps the base's load-more scroll handling for DeleteRecyclerViewOnScroll,
 * leaves the base swipe-to-delete off, and forwards setClose to that handler.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatix.adapter.DeleteRecyclerViewAdapter;

/**
 * 我的设备列表（可侧滑删除）。Scrolling is handled by DeleteRecyclerViewOnScroll, which closes an
 * open row menu and keeps pull-to-refresh off.
 */
public class DeletePullLoadMoreRecyclerView extends PullLoadMoreRecyclerView {

    private DeleteRecyclerViewOnScroll mOnScroll;

    public DeletePullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public DeletePullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        // false skips the ItemTouchHelper. setOnScrollHandler removes the base handler, so the
        // base's menu closer and load-more check never run here.
        super(context, attrs, false);
        mOnScroll = new DeleteRecyclerViewOnScroll(this);
        setOnScrollHandler(mOnScroll);
    }

    /*滑动列表时关闭已打开的菜单*/
    public void setClose(DeleteRecyclerViewAdapter adapter) {
        mOnScroll.Close(adapter);
    }
}
