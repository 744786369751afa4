package com.lanlatix.luluwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器（画文字的View）
 * <p>
 * Draws the strings of a WheelAdapter one above the other, the current item in the middle between
 * two lines. Dragging or flinging scrolls it; it stops on the nearest item. Listeners hear of every
 * change of the current item (OnWheelChangedListener), of the start and end of a scroll
 * (OnWheelScrollListener) and of taps on an item (OnWheelClickedListener; a tapped item also
 * scrolls to the middle).
 */
public class WheelView extends View {

    /*可见的行数*/
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 250;

    private WheelAdapter mAdapter;
    private int mCurrentItem = 0;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final int mItemHeight;

    /*内容的滚动距离：mCurrentItem * mItemHeight 附近*/
    private int mScrollY = 0;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private float mDownY;
    private float mLastY;
    private boolean mBeingDragged = false;
    private boolean mScrolling = false;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                context.getResources().getDisplayMetrics());
        mItemHeight = (int) (mTextSize * 2.4f);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Sets the items. The current item is kept when it is still inside the new items, else it
     * moves to the last one.
     */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        int count = getItemsCount();
        int current = count == 0 ? 0 : Math.min(mCurrentItem, count - 1);
        mScroller.forceFinished(true);
        mScrollY = current * mItemHeight;
        setCurrentItemInt(current);
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * @param animated scroll there (true) or jump (false)
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        int target = index * mItemHeight;
        mScroller.forceFinished(true);
        if (animated) {
            startScrollTo(target);
        } else {
            mScrollY = target;
            setCurrentItemInt(index);
            invalidate();
        }
    }

    private void setCurrentItemInt(int index) {
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = mAdapter == null ? 0 : Math.max(0, mAdapter.getMaximumLength());
        int textWidth = (int) (mTextPaint.measureText("0") * Math.max(maxLength, 2) * 1.2f);
        int width = resolveSize(Math.max(textWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /*中间一行的顶部*/
    private int getCenterTop() {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (contentHeight - mItemHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int centerTop = getCenterTop();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baselineOffset = (mItemHeight - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < count; i++) {
            int top = centerTop + i * mItemHeight - mScrollY;
            if (top + mItemHeight < 0 || top > getHeight()) {
                continue;
            }
            String text = mAdapter.getItem(i);
            if (text == null) {
                continue;
            }
            // Rows fade and shrink with their distance from the middle.
            float distance = Math.min(1f, Math.abs(top - centerTop) / (float) (mItemHeight * 2));
            mTextPaint.setTextSize(mTextSize * (1f - 0.15f * distance));
            mTextPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            mTextPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            canvas.drawText(text, centerX, top + baselineOffset, mTextPaint);
        }
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAlpha(255);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
    }

    private int getMaxScroll() {
        return Math.max(0, (getItemsCount() - 1) * mItemHeight);
    }

    private void setScrollYInt(int scrollY) {
        mScrollY = Math.max(0, Math.min(getMaxScroll(), scrollY));
        if (getItemsCount() > 0) {
            setCurrentItemInt(Math.round(mScrollY / (float) mItemHeight));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && Math.abs(y - mDownY) > mTouchSlop) {
                    startDrag();
                }
                if (mBeingDragged) {
                    setScrollYInt((int) (mScrollY + mLastY - y));
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, getMaxScroll());
                        ViewCompat.postInvalidateOnAnimation(this);
                    } else {
                        startScrollTo(Math.round(mScrollY / (float) mItemHeight) * mItemHeight);
                    }
                } else {
                    int index = (int) Math.floor((y + mScrollY - getCenterTop()) / (float) mItemHeight);
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(mClickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                        setCurrentItem(index, true);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    startScrollTo(Math.round(mScrollY / (float) mItemHeight) * mItemHeight);
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag() {
        mBeingDragged = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        notifyScrollingStarted();
    }

    private void endDrag() {
        mBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (mScroller.isFinished()) {
            notifyScrollingFinished();
        }
    }

    private void startScrollTo(int target) {
        if (target == mScrollY) {
            setScrollYInt(target);
            notifyScrollingFinished();
            return;
        }
        notifyScrollingStarted();
        mScroller.startScroll(0, mScrollY, 0, target - mScrollY, SCROLL_DURATION);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            setScrollYInt(mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mScrolling && !mBeingDragged) {
            int target = Math.round(mScrollY / (float) mItemHeight) * mItemHeight;
            if (target != mScrollY) {
                // A fling ended between two items.
                mScroller.startScroll(0, mScrollY, 0, target - mScrollY, SCROLL_DURATION);
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                notifyScrollingFinished();
            }
        }
    }

    private void notifyScrollingStarted() {
        if (mScrolling) {
            return;
        }
        mScrolling = true;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        if (!mScrolling) {
            return;
        }
        mScrolling = false;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
