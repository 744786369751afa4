/*
 * A scroll listener for DeletePullLoadMoreRecyclerView. On every scroll event it finds the first
 * completely visible and the last visible adapter positions for linear, grid or staggered layouts.
 * If an adapter was registered through Close() and its swipe menu is open, it closes that menu. It
 * then asks the owning view to load more when the end of the list is reached. setIsLoadMore(true)
 * is set before loadMore(), so later scroll events during the same load do not trigger it again.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lanlatix.adapter.DeleteRecyclerViewAdapter;

/**
 * 滑动加载更多
 */
public class DeleteRecyclerViewOnScroll extends RecyclerView.OnScrollListener {

    /**
     * Owning view that supplies the refresh, load and has-more flags and runs loadMore().
     */
    DeletePullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public DeleteRecyclerViewOnScroll(DeletePullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;//得到最外层实例控件对象
    }

    /**
     * Set only by Close(). While it is null, scrolling leaves any swipe menu alone.
     */
    private DeleteRecyclerViewAdapter mSlidingRecyclerViewAdapter;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();//得到对象


        //通过得到是哪个子类的布局来得到最后一个
        int lastVisibleItemPosition = 0;
        int firstVisibleItemPosition = 0;
        // Count of all items in the adapter, not only the visible ones.
        int totalItemCount = layoutManager.getItemCount(); // 得到数据总数
        // 判断Manager的类型，获取最后一个可见的item position
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            //屏幕上最后一个可见的条目
            //Returns the adapter position of the last visible view
            lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            //Returns the adapter position of the first completely visible view.
            //返回屏幕第一个出现的View
            firstVisibleItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            //GridLayoutManager继承的是LinearLayoutManager
            GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            //Returns the adapter position of the last visible view.
            lastVisibleItemPosition = layoutManager1.findLastVisibleItemPosition();
            //Returns the adapter position of the first completely visible view
            firstVisibleItemPosition = layoutManager1.findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            //交错网格布局管理器，每个网格的高和宽都是不确定的
            StaggeredGridLayoutManager layoutManager2 = (StaggeredGridLayoutManager) layoutManager;
            // One slot per span; the same array is reused for the first-visible query below.
            int[] lastPositions = new int[layoutManager2.getSpanCount()];
            layoutManager2.findLastVisibleItemPositions(lastPositions);
            // The furthest visible item across all spans counts as the last one.
            lastVisibleItemPosition = findMax(lastPositions);
            // Uses the first span's first visible item as the first position.
            firstVisibleItemPosition = layoutManager2.findFirstVisibleItemPositions(lastPositions)[0];
        }
        if(mSlidingRecyclerViewAdapter!=null)
        {
            if (mSlidingRecyclerViewAdapter.menuIsOpen())
            mSlidingRecyclerViewAdapter.closeMenu();//关闭菜单
        }


        // In this listener pull-to-refresh is switched off in both branches, whether or not the
        // top item is fully visible.
        if(firstVisibleItemPosition==0){
            if (!mPullLoadMoreRecyclerView.isLoadMore()) {
                mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
            }
        }else{
            mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
        }
        if(!mPullLoadMoreRecyclerView.isRefresh()){/*true为正在刷新*/
            // Loads only forward-scrolling with more data and no load running. For example, with
            // 20 items the last visible position must be at least 19.
            if (mPullLoadMoreRecyclerView.isHasMore()&&lastVisibleItemPosition >= totalItemCount - 1 &&
                    !mPullLoadMoreRecyclerView.isLoadMore()&& (dx > 0 || dy > 0)) {
                    //设置正在加载更多标志，调用加载更多事件,
                    mPullLoadMoreRecyclerView.setIsLoadMore(true);/*是否是正在加载更多*/
                    /*true为正在加载更多*/

                    mPullLoadMoreRecyclerView.loadMore();
                }
        }
    }

    /*得到Adapter的实例*/
    public void Close(DeleteRecyclerViewAdapter mSlidingRecyclerViewAdapter)
    {
        this.mSlidingRecyclerViewAdapter=mSlidingRecyclerViewAdapter;
    }
    /**
     * Expects a non-empty array; index 0 seeds the maximum.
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
