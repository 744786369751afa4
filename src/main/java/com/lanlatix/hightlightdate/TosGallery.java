/*
 * Implements the picker by scrolling the view itself. Children are laid out from getCenterTop, one
 * row of mItemHeight each, so a scrollY of position * mItemHeight puts that row in the middle.
 * Touches are split between onInterceptTouchEvent and onTouchEvent, which drag by changing
 * scrollY. A release either starts an OverScroller fling or snaps to the nearest row.
 * computeScroll drives each animation and calls snapToNearest when it ends, and only then is the
 * selection set and reported. mBeingDragged and mSettling stop onLayout and fillFromAdapter from
 * jumping to the selection while the user or an animation moves the list.
 */
package com.lanlatix.hightlightdate;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;
import android.widget.SpinnerAdapter;

/**
 * 竖直滚动、停在某一项上的选择器
 * <p>
 * Every adapter item is a child, stacked top to bottom; the selected one sits in the middle. Each
 * child's tag is its index (which is also its adapter position). Dragging or flinging scrolls the
 * list; when it stops, it snaps to the nearest item, which becomes the selection and is reported to
 * the OnItemSelectedListener. Tapping a row scrolls it to the middle.
 */
public class TosGallery extends TosAdapterView<SpinnerAdapter> {

    /*高度为wrap_content时显示的行数*/
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Duration in milliseconds of snap and tap scrolls.
     */
    private static final int SNAP_DURATION = 250;

    private SpinnerAdapter mAdapter;
    /**
     * Registered with the current adapter only; both a change and an invalidation rebuild the
     * children in place.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }

        @Override
        public void onInvalidated() {
            fillFromAdapter();
        }
    };

    /**
     * Read only by setSelection, where it decides between wrapping and clamping the position.
     */
    private boolean mScrollCycle = false;
    private float mUnselectedAlpha = 1.0f;
    /**
     * Row height taken from the first measured child; it stays 0 until the first measure, and the
     * scroll math skips work while it is 0.
     */
    private int mItemHeight = 0;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    /**
     * mDownY is the touch-slop reference; mLastY is the position of the previous move, used for
     * the scroll delta.
     */
    private float mDownY;
    private float mLastY;
    private boolean mBeingDragged = false;
    /*正在滚向某一项（吸附或惯性滑动）*/
    private boolean mSettling = false;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TosGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Unregisters first so that the old adapter's changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // Old children are removed so that views from the previous adapter are never passed to the
        // new one as convertViews.
        removeAllViews();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // With a null adapter the count is 0, so the children are cleared and the selection
        // becomes INVALID_POSITION.
        fillFromAdapter();
    }

    /**
     * 循环滚动：为true时超出两端的选择从另一端接上。The rows themselves are not repeated.
     */
    public void setScrollCycle(boolean scrollCycle) {
        // Affects only later setSelection calls; rows at the two ends are not joined while
        // dragging.
        mScrollCycle = scrollCycle;
    }

    /**
     * 未选中项的透明度
     */
    public void setUnselectedAlpha(float unselectedAlpha) {
        mUnselectedAlpha = unselectedAlpha;
        updateChildrenAlpha();
    }

    @Override
    public View getSelectedView() {
        int position = getSelectedItemPosition();
        // Children map one to one to positions, so a position past the child count has no view.
        if (position == INVALID_POSITION || position >= getChildCount()) {
            return null;
        }
        return getChildAt(position);
    }

    /**
     * 选中某一项
     *
     * @param animate scroll there smoothly (true) or jump (false)
     */
    public void setSelection(int position, boolean animate) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (mScrollCycle) {
            // Example with count 5: -1 gives ((-1 % 5) + 5) % 5 = 4, and 7 gives 2. Without
            // cycling, -1 is clamped to 0 and 7 to 4.
            position = ((position % count) + count) % count;
        } else {
            position = Math.max(0, Math.min(count - 1, position));
        }
        // The listener hears of the new selection before an animated scroll finishes.
        selectPosition(position);
        scrollToPosition(position, animate);
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * 用Adapter的数据重建子View（旧的子View作为convertView复用）
     */
    private void fillFromAdapter() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // The child at the same index is offered as the convertView; if the adapter returns
            // it, it stays in place with its layout params.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    // A replaced view is removed first, so the new one lands at the same index and
                    // tags still match positions.
                    removeViewAt(i);
                }
                // Foreign or missing params are converted, because checkLayoutParams accepts only
                // this class's LayoutParams.
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                } else if (!checkLayoutParams(params)) {
                    params = generateLayoutParams(params);
                }
                addView(child, i, params);
            }
            child.setTag(i);
        }
        // Drops children left over when the adapter shrank.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }

        // Keeps the selection valid. An empty adapter gives INVALID_POSITION, no selection gives
        // 0, and one past the end gives the last item: with selection 6 and a count shrinking to
        // 4, the selection becomes 3.
        int selected = getSelectedItemPosition();
        if (count == 0) {
            selectPosition(INVALID_POSITION);
        } else if (selected == INVALID_POSITION || selected >= count) {
            selectPosition(selected == INVALID_POSITION ? 0 : count - 1);
        }
        updateChildrenAlpha();
        // A drag or a running animation keeps its scroll; the selection is applied once the list
        // settles.
        if (!mBeingDragged && !mSettling) {
            scrollToPosition(getSelectedItemPosition(), false);
        }
        requestLayout();
        invalidate();
    }

    private void selectPosition(int position) {
        // The adapter is asked for an id only for a real position.
        long id = position == INVALID_POSITION ? INVALID_POSITION : mAdapter.getItemId(position);
        setSelectedPositionInt(position, id);
        updateChildrenAlpha();
    }

    private void updateChildrenAlpha() {
        int selected = getSelectedItemPosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == selected ? 1.0f : mUnselectedAlpha);
        }
    }

    private void scrollToPosition(int position, boolean animate) {
        // Before the first measure the row height is unknown; onLayout scrolls to the selection
        // later.
        if (position == INVALID_POSITION || mItemHeight <= 0) {
            // Not measured yet: onLayout scrolls to the selection.
            return;
        }
        // Example: with 40 px rows, position 3 scrolls to 120.
        int target = position * mItemHeight;
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // Animates only when the list is not already there; otherwise it jumps, and mSettling is
        // cleared so that layout may reposition again.
        if (animate && getScrollY() != target) {
            mScroller.startScroll(0, getScrollY(), 0, target - getScrollY(), SNAP_DURATION);
            // Makes computeScroll run snapToNearest when the animation ends; being aligned by
            // then, it finalises the selection.
            mSettling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mSettling = false;
            scrollTo(0, target);
        }
    }

    /*行高（第一行的高度）*/
    protected int getItemHeight() {
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children get the parent's width spec minus padding and an unbounded height, so each
            // reports its natural row height.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width);
            int childHeightSpec = getChildMeasureSpec(unspecified, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        }
        // Every row is given the first child's height; taller or shorter children are centred in
        // that row by onLayout.
        mItemHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        if (mItemHeight <= 0) {
            // 40 dp is the fallback when there are no children or the first one measures 0 high.
            mItemHeight = Utils.dipToPx(getContext(), 40);
        }
        int width = resolveSize(Math.max(maxWidth + paddingH, getSuggestedMinimumWidth()), widthMeasureSpec);
        // For wrap_content, the height is five rows plus padding: 40 px rows and no padding give
        // 200.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + paddingV, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /*选中行的顶部（未滚动时）*/
    protected int getCenterTop() {
        // Example: a height of 200, no padding and 40 px rows give (200 - 40) / 2 = 80.
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (contentHeight - mItemHeight) / 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getCenterTop();
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Row i starts at centerTop + i * mItemHeight, so with scrollY = p * mItemHeight row p
            // appears at centerTop, the middle slot.
            int childTop = top + i * mItemHeight + (mItemHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        // Each layout re-applies the selection's scroll unless the user or an animation is moving
        // the list.
        if (!mBeingDragged && !mSettling && getSelectedItemPosition() != INVALID_POSITION) {
            scrollTo(0, getSelectedItemPosition() * mItemHeight);
        }
    }

    private int getMaxScroll() {
        // Example: 5 rows of 40 px allow a scroll from 0 to 160.
        return Math.max(0, (getChildCount() - 1) * mItemHeight);
    }

    private int nearestPosition() {
        if (mItemHeight <= 0 || getChildCount() == 0) {
            return INVALID_POSITION;
        }
        // Example with 40 px rows: scrollY 59 gives round(1.475) = 1 and scrollY 61 gives
        // round(1.525) = 2; the result is then clamped to the existing rows.
        int position = Math.round(getScrollY() / (float) mItemHeight);
        return Math.max(0, Math.min(getChildCount() - 1, position));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                // A touch that catches the list while it is still moving drags it at once.
                mBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond the touch slop turns a possible tap on a child into a drag.
                if (!mBeingDragged && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    startDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of to the children.
        return mBeingDragged;
    }

    private void startDrag(float y) {
        mBeingDragged = true;
        mLastY = y;
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops an enclosing scrolling parent from taking the gesture once the picker drags.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no rows there is nothing to scroll or tap, so the default handling applies.
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that stops a running animation starts a drag at once, so lifting the
                // finger then snaps instead of counting as a tap.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    mSettling = false;
                    startDrag(y);
                }
                mDownY = y;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && Math.abs(y - mDownY) > mTouchSlop) {
                    startDrag(y);
                }
                if (mBeingDragged) {
                    // Moving the finger up scrolls further down the list. Example: mLastY 100, y
                    // 90 and scrollY 40 give 50, clamped to the range from 0 to getMaxScroll.
                    int scrollY = (int) (getScrollY() + mLastY - y);
                    scrollTo(0, Math.max(0, Math.min(getMaxScroll(), scrollY)));
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    // Velocity in pixels per second, capped at the system's maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        // The velocity is negated because an upward flick (negative y velocity)
                        // must increase scrollY; the fling stays within 0 to getMaxScroll, and
                        // computeScroll snaps it onto a row when it ends.
                        mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScroll());
                        mSettling = true;
                        ViewCompat.postInvalidateOnAnimation(this);
                    } else {
                        // A slow release goes straight to the nearest row.
                        snapToNearest();
                    }
                } else {
                    // A tap: the row under the finger moves to the middle.
                    int position = (int) Math.floor((y + getScrollY() - getCenterTop()) / (float) mItemHeight);
                    if (position >= 0 && position < getChildCount()) {
                        setSelection(position, true);
                    }
                }
                // Every ACTION_UP and ACTION_CANCEL releases the velocity tracker, so the next
                // gesture obtains a new one.
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    snapToNearest();
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag() {
        mBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /*滚到最近的一项；已经对齐时就选中它*/
    private void snapToNearest() {
        // Works in two passes: when not aligned it starts a snap animation, and computeScroll
        // calls it again at the end, when the list is aligned and the row is selected.
        int position = nearestPosition();
        if (position == INVALID_POSITION) {
            return;
        }
        int target = position * mItemHeight;
        if (getScrollY() != target) {
            mScroller.startScroll(0, getScrollY(), 0, target - getScrollY(), SNAP_DURATION);
            mSettling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mSettling = false;
            selectPosition(position);
        }
    }

    @Override
    public void computeScroll() {
        // True while a fling or snap is running; each frame moves the list and asks for the next
        // frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mSettling && !mBeingDragged) {
            snapToNearest();
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the width and take their natural height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * 选择器子View的布局参数
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
