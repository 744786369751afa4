package com.lanlatix.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a screen's content and lets it be dragged to the right from the left edge. Released past
 * a third of the width (or flung to the right) the content slides out and the screen closes: the
 * FinishListener is called when one is set, otherwise the activity is finished. Every child moves
 * together, so views laid over the content (empty or retry pages) slide with it.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Share of the width the content must be past on release for the screen to close.
     */
    private static final float FINISH_FRACTION = 0.3f;
    private static final int MIN_FLING_VELOCITY = 400; // dp per second
    private static final int SCRIM_ALPHA = 0x99;

    private final ViewDragHelper mDragHelper;
    private boolean mEnablePullToBack = true;
    private FinishListener mFinishListener;
    /**
     * Current horizontal offset of the children, 0 when at rest.
     */
    private int mContentLeft;
    private boolean mFinished;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * false turns the swipe off (screens with their own horizontal gestures or forms).
     */
    public void setEnablePullToBack(boolean enablePullToBack) {
        mEnablePullToBack = enablePullToBack;
    }

    public void setFinishListener(FinishListener finishListener) {
        mFinishListener = finishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnablePullToBack || getChildCount() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer index that went away between events; drop this gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnablePullToBack || getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        try {
            mDragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout puts the children back at 0; keep them where the drag left them.
        if (mContentLeft != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(mContentLeft);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dim the uncovered strip on the left, fading out as the content leaves.
        if (mContentLeft > 0 && getWidth() > 0) {
            float fraction = 1f - (float) mContentLeft / getWidth();
            int alpha = (int) (SCRIM_ALPHA * fraction);
            canvas.save();
            canvas.clipRect(0, 0, mContentLeft, getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    private void finishByDrag() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        Activity activity = findActivity(getContext());
        if (mFinishListener != null) {
            mFinishListener.onFinish();
        } else if (activity != null) {
            activity.finish();
        }
        if (activity != null) {
            // The content has already slid out, so no closing animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only drags that start at the left edge move the content (see onEdgeDragStarted).
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (mEnablePullToBack && getChildCount() > 0) {
                mDragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(Math.max(left, 0), getWidth());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            for (int i = 0; i < getChildCount(); i++) {
                View other = getChildAt(i);
                if (other != changedView) {
                    other.offsetLeftAndRight(dx);
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            boolean close = xvel > 0 || (xvel == 0 && mContentLeft > width * FINISH_FRACTION);
            mDragHelper.settleCapturedViewAt(close ? width : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && getWidth() > 0 && mContentLeft >= getWidth()) {
                finishByDrag();
            }
        }
    }

    /**
     * 滑动关闭时的回调, replaces the plain finish() (e.g. to hand a result back first).
     */
    public interface FinishListener {
        void onFinish();
    }
}
