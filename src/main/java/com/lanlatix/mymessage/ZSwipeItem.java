/*
 * A FrameLayout row whose last child slides sideways over its first child, driven by a
 * ViewDragHelper. Touches go to the helper, whose callback clamps every move and reports it to
 * onSurfaceMoved. That method stores the offset, places the menu and tells listeners of status
 * changes. Release and close() start a settle animation that computeScroll advances frame by
 * frame, and onLayout reapplies the stored offset so a relayout keeps the row where it was.
 */
package com.lanlatix.mymessage;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可侧滑的列表行
 * <p>
 * The first child is the menu lying underneath, the last child the content on top. Dragging the
 * content away from the drag edge reveals the menu; on release it settles open when it was pulled
 * past half of the menu's width (or flung that way), otherwise closed.
 */
public class ZSwipeItem extends FrameLayout {

    /**
     * Status is derived from mSurfaceOffset alone: 0 is closed, exactly getOpenOffset() is open,
     * and any other value is middle.
     */
    private static final int STATUS_CLOSE = 0;
    private static final int STATUS_MIDDLE = 1;
    private static final int STATUS_OPEN = 2;

    private final ViewDragHelper mDragHelper;
    private DragEdge mDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    /**
     * Copied before each round of callbacks, so a listener may add listeners while being notified.
     */
    private final List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();

    /*内容层当前的水平偏移*/
    private int mSurfaceOffset = 0;
    /**
     * Last computed status, kept only so onSurfaceMoved can tell which transitions just happened.
     */
    private int mStatus = STATUS_CLOSE;

    public ZSwipeItem(Context context) {
        this(context, null);
    }

    public ZSwipeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSwipeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The callback field is already set here because field initialisers run before the
        // constructor body.
        mDragHelper = ViewDragHelper.create(this, mDragHelperCallback);
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
        requestLayout();
    }

    public void setShowMode(ShowMode showMode) {
        mShowMode = showMode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    private View getSurfaceView() {
        // With fewer than two children there is no surface or menu, and the touch and layout code
        // then falls back to plain FrameLayout behaviour.
        return getChildCount() >= 2 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    /*能拉开的距离：菜单的宽度*/
    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /*完全打开时内容层的偏移*/
    private int getOpenOffset() {
        // The content moves away from the menu's side, so a 120 px menu gives -120 for Right and
        // +120 for Left.
        return mDragEdge == DragEdge.Right ? -getDragDistance() : getDragDistance();
    }

    /**
     * Keeps the offset between 0 and the open offset, whichever order they come in: with open
     * -120, -200 becomes -120 and 30 becomes 0; with open 120, the range is 0 to 120.
     */
    private int clampOffset(int offset) {
        int open = getOpenOffset();
        return Math.max(Math.min(0, open), Math.min(Math.max(0, open), offset));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // FrameLayout just placed the surface at rest, so the stored offset is clamped again (the
        // menu width may have changed) and reapplied.
        mSurfaceOffset = clampOffset(mSurfaceOffset);
        surface.offsetLeftAndRight(mSurfaceOffset);
        layoutBottomView();
    }

    private void layoutBottomView() {
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null) {
            return;
        }
        // Example: width 400, menu 120, padding 0, surface left -60. PullOut on the right puts the
        // menu at 340..460, just after the content; LayDown pins it at 280..400.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int distance = getDragDistance();
        int l;
        if (mDragEdge == DragEdge.Right) {
            l = mShowMode == ShowMode.PullOut ? surface.getLeft() + width : getPaddingLeft() + width - distance;
        } else {
            l = mShowMode == ShowMode.PullOut ? surface.getLeft() - distance : getPaddingLeft();
        }
        bottomView.layout(l, bottomView.getTop(), l + distance, bottomView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getSurfaceView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept) {
            // The list must not scroll while a row is being dragged sideways.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getSurfaceView() == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Claiming every event keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each settle step moves the surface through onViewPositionChanged; the loop stops once
        // the helper reports the animation done.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 关闭（平滑滑回）
     */
    public void close() {
        close(true);
    }

    /**
     * Slides only when attached and laid out, since an animation would otherwise never be driven;
     * otherwise it stops any settle and snaps to offset 0 at once.
     */
    void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth && ViewCompat.isAttachedToWindow(this) && getWidth() > 0) {
            if (mDragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mDragHelper.abort();
            moveSurfaceTo(0);
        }
    }

    private void moveSurfaceTo(int offset) {
        View surface = getSurfaceView();
        // The target is an offset from the left padding, turned into a delta: padding 10 and
        // surface left -50 mean the current offset is -60, so moving to 0 shifts by 60.
        int dx = offset - (surface.getLeft() - getPaddingLeft());
        surface.offsetLeftAndRight(dx);
        // A direct offset bypasses the drag helper, so the menu and listeners must be updated by
        // hand.
        onSurfaceMoved(surface.getLeft(), surface.getTop());
    }

    /*内容层移动后：摆好菜单，按状态变化发回调*/
    private void onSurfaceMoved(int left, int top) {
        // The menu is placed from the new surface position before the status is compared with the
        // open offset.
        mSurfaceOffset = left - getPaddingLeft();
        layoutBottomView();
        int open = getOpenOffset();
        int status;
        if (mSurfaceOffset == 0) {
            status = STATUS_CLOSE;
        } else if (mSurfaceOffset == open) {
            status = STATUS_OPEN;
        } else {
            status = STATUS_MIDDLE;
        }
        int previous = mStatus;
        mStatus = status;
        List<SwipeListener> listeners = new ArrayList<SwipeListener>(mSwipeListeners);
        for (SwipeListener listener : listeners) {
            // Per listener the order is start-open or start-close, then onUpdate, then onOpen or
            // onClose. A jump from closed straight to open (as in a snap) fires both onStartOpen
            // and onOpen.
            if (previous == STATUS_CLOSE && status != STATUS_CLOSE) {
                listener.onStartOpen(this);
            }
            if (previous == STATUS_OPEN && status != STATUS_OPEN) {
                listener.onStartClose(this);
            }
            listener.onUpdate(this, left, top);
            if (status == STATUS_OPEN && previous != STATUS_OPEN) {
                listener.onOpen(this);
            }
            if (status == STATUS_CLOSE && previous != STATUS_CLOSE) {
                listener.onClose(this);
            }
        }
        invalidate();
    }

    private final ViewDragHelper.Callback mDragHelperCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A row whose menu has no width cannot be dragged at all.
            return child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero horizontal range lets the helper start a sideways drag once the touch slop
            // is crossed.
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Converts to an offset, clamps it and converts back, so the surface can never pass
            // the closed or open position.
            return getPaddingLeft() + clampOffset(left - getPaddingLeft());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeping the current top forbids any vertical movement.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved(left, top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Listeners hear about the release before the settle target is chosen.
            for (SwipeListener listener : new ArrayList<SwipeListener>(mSwipeListeners)) {
                listener.onHandRelease(ZSwipeItem.this, xvel, yvel);
            }
            int open = getOpenOffset();
            float minVelocity = mDragHelper.getMinVelocity();
            // Velocity towards the open side opens, towards the closed side closes; otherwise the
            // half-way mark decides.
            float towardsOpen = open < 0 ? -xvel : xvel;
            boolean toOpen;
            if (towardsOpen > minVelocity) {
                toOpen = true;
            } else if (towardsOpen < -minVelocity) {
                toOpen = false;
            } else {
                toOpen = Math.abs(mSurfaceOffset) > Math.abs(open) / 2;
            }
            mDragHelper.settleCapturedViewAt(getPaddingLeft() + (toOpen ? open : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(ZSwipeItem.this);
        }
    };
}
