/*
 * A scroll listener for PullLoadMoreFindRecyclerView. On every scroll event it finds the first
 * completely visible and the last visible adapter positions for linear, grid or staggered layouts.
 * Pull-to-refresh is allowed only while the top item is fully in view and no load is running. When
 * the end is reached during a forward scroll, and no refresh or load is active, it marks loading
 * and calls loadMore(). Marking loading before the call keeps repeated scroll events from starting
 * a second load.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lanlatix.adapter.FindRecyclerAdapter;

/**
 * 滑动加载更多
 */
public class RecyclerViewFindOnScroll extends RecyclerView.OnScrollListener {

    /**
     * Owning view that holds the refresh, load and has-more flags and runs loadMore().
     */
    PullLoadMoreFindRecyclerView mPullLoadMoreRecyclerView;

    public RecyclerViewFindOnScroll(PullLoadMoreFindRecyclerView pullLoadMoreRecyclerView) {
        mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;//得到最外层实例控件对象
    }

    private FindRecyclerAdapter mSlidingRecyclerQuickOrderViewAdapter;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();//得到对象

        //通过得到是哪个子类的布局来得到最后一个
        int lastVisibleItemPosition = 0;
        int firstVisibleItemPosition = 0;
        // Total number of items in the adapter, used for the end-of-list test.
        int totalItemCount = layoutManager.getItemCount(); // 得到数据总数
        // 判断Manager的类型，获取最后一个可见的item position
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            //屏幕上最后一个可见的条目
            lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            firstVisibleItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            //GridLayoutManager继承的是LinearLayoutManager
            GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            //Returns the adapter position of the last visible view.
            lastVisibleItemPosition = layoutManager1.findLastVisibleItemPosition();
            firstVisibleItemPosition = layoutManager1.findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            //交错网格布局管理器，每个网格的高和宽都是不确定的
            StaggeredGridLayoutManager layoutManager2 = (StaggeredGridLayoutManager) layoutManager;
            // One slot per span; the array is filled again by the first-visible query.
            int[] lastPositions = new int[layoutManager2.getSpanCount()];
            layoutManager2.findLastVisibleItemPositions(lastPositions);
            // The largest last position across spans is the furthest item shown.
            lastVisibleItemPosition = findMax(lastPositions);
            firstVisibleItemPosition = layoutManager2.findFirstVisibleItemPositions(lastPositions)[0];
        }

        // Position 0 means the top row is fully visible. For example, after scrolling so that item
        // 3 is first, refresh is turned off.
        if (firstVisibleItemPosition == 0) {
            if (!mPullLoadMoreRecyclerView.isLoadMore()) {
                mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
            }
        } else {
            mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
        }
        if (!mPullLoadMoreRecyclerView.isRefresh()) {/*true为正在刷新*/
            // All four conditions must hold. For example, with 15 items, a last visible position
            // of 14 and dy=8, the load starts.
            if (mPullLoadMoreRecyclerView.isHasMore() && lastVisibleItemPosition >= totalItemCount - 1 &&
                    !mPullLoadMoreRecyclerView.isLoadMore() && (dx > 0 || dy > 0)) {
                //设置正在加载更多标志，调用加载更多事件,
                mPullLoadMoreRecyclerView.setIsLoadMore(true);/*是否是正在加载更多*/
                /*true为正在加载更多*/

                mPullLoadMoreRecyclerView.loadMore();
            }
        }
    }

    /*得到Adapter的实例*/
    public void Close(FindRecyclerAdapter mSlidingRecyclerQuickOrderViewAdapter) {
        // Stores the adapter passed in; it stays null until this is called.
        this.mSlidingRecyclerQuickOrderViewAdapter = mSlidingRecyclerQuickOrderViewAdapter;
    }

    /**
     * Needs at least one element, because index 0 seeds the maximum.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
