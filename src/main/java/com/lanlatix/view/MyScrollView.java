/*
 * Reports the vertical scroll position to OnScrollListener. Every touch event reports the current
 * scrollY. After the finger lifts, checkScroll polls on the main looper every CHECK_DELAY ms until
 * two readings match, then calls onScrollFinish. lastScrollY is shared between the touch handler
 * and the poller, and onScrollChanged supplies the old position.
 */
package com.lanlatix.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position: onScroll(y) while the finger moves and, after it
 * is lifted, every few ms until the fling has stopped (so the last value comes twice); then
 * onScrollFinish with the final and the previous position.
 */
public class MyScrollView extends ScrollView {

    /**
     * Poll interval in ms.
     */
    private static final int CHECK_DELAY = 5;

    private OnScrollListener onScrollListener;
    private int lastScrollY;
    /**
     * Last old position from onScrollChanged. For example, if the fling's final step goes from 826
     * to 830, onScrollFinish gets y 830 and oldy 826.
     */
    private int oldScrollX;
    private int oldScrollY;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable checkScroll = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
            // For readings 400, 412 and 412 after the lift, the third equals lastScrollY, so
            // polling stops and onScrollFinish fires.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.postDelayed(this, CHECK_DELAY);
            } else if (onScrollListener != null) {
                onScrollListener.onScrollFinish(getScrollX(), scrollY, oldScrollX, oldScrollY);
            }
        }
    };

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Seeds lastScrollY, so the first poll after the lift compares against the position at
            // the last touch event.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removing before posting keeps a single poll chain running, even after several UP or
            // CANCEL events.
            handler.removeCallbacks(checkScroll);
            handler.postDelayed(checkScroll, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        oldScrollX = oldl;
        oldScrollY = oldt;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending poll would otherwise still run on the handler after the view has left the
        // window.
        handler.removeCallbacks(checkScroll);
        super.onDetachedFromWindow();
    }

    /**
     * 滚动回调
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onScrollFinish(int x, int y, int oldx, int oldy);
    }
}
