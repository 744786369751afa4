package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表
 * <p>
 * A SwipeRefreshLayout holding a RecyclerView, with a "loading" footer below it. Pulling down calls
 * onRefresh; scrolling forward to the last row calls onLoadMore once, until the screen calls
 * setPullLoadMoreCompleted. The screen sets setHasMore(false) when a page came back empty, which
 * stops further loads until it sets true again (normally in onRefresh).
 * <p>
 * The numbered and per-screen copies (PullLoadMoreRecyclerView2…5, the circle lists, …) extend this
 * class and keep their own nested listener type.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mFooterView;

    /*是否还有更多数据*/
    private boolean hasMore = true;
    /*是否正在刷新*/
    private boolean isRefresh = false;
    /*是否正在加载更多*/
    private boolean isLoadMore = false;
    /*是否允许下拉刷新*/
    private boolean pullRefreshEnable = true;

    private PullLoadMoreListener mPullLoadMoreListener;
    /*列表滚动时关闭已打开的侧滑菜单*/
    private Runnable mMenuCloser;
    private RecyclerView.OnScrollListener mOnScrollListener;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    /**
     * @param swipeToDelete whether a row swiped to the left is handed to the listener's onDelete.
     *                      Only this plain list does that; the copies' rows open their own sliding
     *                      menus instead.
     */
    protected PullLoadMoreRecyclerView(Context context, AttributeSet attrs, boolean swipeToDelete) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
        if (swipeToDelete) {
            attachSwipeToDelete();
        }
    }

    private void initView(Context context) {
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setColorSchemeColors(0xFF3F9FE0, 0xFF55C16A, 0xFFF5A623);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull that starts while a page is still loading is dropped.
                if (isLoadMore) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                isRefresh = true;
                onPullRefresh();
            }
        });

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // 加载更多的底部提示
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = dp(context, 10);
        mFooterView.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        int size = dp(context, 20);
        mFooterView.addView(progressBar, new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setPadding(dp(context, 8), 0, 0, 0);
        mFooterView.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnScrollHandler(new RecyclerViewOnScroll());
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 左滑删除：交给监听者的onDelete。监听者没有删掉这一行时，这一行复位。
     */
    private void attachSwipeToDelete() {
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean isItemViewSwipeEnabled() {
                return mPullLoadMoreListener != null && !isRefresh && !isLoadMore;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                if (position == RecyclerView.NO_POSITION || adapter == null) {
                    return;
                }
                int count = adapter.getItemCount();
                if (mPullLoadMoreListener != null) {
                    mPullLoadMoreListener.onDelete(position);
                }
                if (adapter.getItemCount() == count) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
        helper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Replaces the scroll handler that decides when to load more. The find and delete lists use
     * their own (RecyclerViewFindOnScroll, DeleteRecyclerViewOnScroll).
     */
    protected void setOnScrollHandler(RecyclerView.OnScrollListener onScrollListener) {
        if (mOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        mOnScrollListener = onScrollListener;
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * What to run when the list scrolls: the copies' setClose(adapter) pass a closer for the
     * adapter's open sliding menu.
     */
    protected void setMenuCloser(Runnable menuCloser) {
        mMenuCloser = menuCloser;
    }

    /*线性布局*/
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * Shows or hides the refresh circle and marks a refresh as running (no load more meanwhile). It
     * does not call onRefresh: the screens start their first load themselves.
     */
    public void setRefreshing(boolean isRefreshing) {
        isRefresh = isRefreshing;
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * 代码触发刷新：显示刷新圈并调用onRefresh
     */
    public void refresh() {
        if (isRefresh || isLoadMore) {
            return;
        }
        setRefreshing(true);
        onPullRefresh();
    }

    /**
     * 刷新或加载结束：收起刷新圈和底部提示，可以再次刷新、加载
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        setRefreshing(false);
        mFooterView.setVisibility(GONE);
        mSwipeRefreshLayout.setEnabled(pullRefreshEnable);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        mSwipeRefreshLayout.setEnabled(enable && !isLoadMore);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            mFooterView.setVisibility(GONE);
        }
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * 加载更多：显示底部提示并调用onLoadMore。The scroll handler sets the loading flag first.
     */
    public void loadMore() {
        isLoadMore = true;
        mFooterView.setVisibility(VISIBLE);
        // No pull-to-refresh while a page is loading.
        mSwipeRefreshLayout.setEnabled(false);
        onPullLoadMore();
    }

    /**
     * Asks the listener to reload from the first page. A copy with its own listener type overrides
     * this and onPullLoadMore.
     */
    protected void onPullRefresh() {
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    protected void onPullLoadMore() {
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 滑动到底部时加载更多
     */
    private class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if ((dx != 0 || dy != 0) && mMenuCloser != null) {
                mMenuCloser.run();
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int lastVisibleItemPosition = 0;
            int totalItemCount = layoutManager.getItemCount();
            if (layoutManager instanceof LinearLayoutManager) {
                // GridLayoutManager is a LinearLayoutManager too.
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = staggered.findLastVisibleItemPositions(null);
                for (int value : lastPositions) {
                    lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
                }
            }
            if (!isRefresh && hasMore && !isLoadMore && totalItemCount > 0
                    && lastVisibleItemPosition >= totalItemCount - 1 && (dx > 0 || dy > 0)) {
                // The flag is set before loadMore() so that later scroll events of the same
                // gesture do not call it again.
                setIsLoadMore(true);
                loadMore();
            }
        }
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();

        void onDelete(int position);
    }
}
