package com.ixtalin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 侧滑显示按钮的列表行
 * <p>
 * A row whose only child is wider than the row: the content (sized by the adapter to the list's
 * width) followed by the buttons. Dragging left past half of the buttons' width opens the menu,
 * anything less snaps it shut. While another row's menu is open, touching this row only closes that
 * menu. The adapter listening keeps track of the one open row.
 * <p>
 * SlidingButtonView2, SlidingButtonView3 and SlidingNowButtonView are the same row with their own
 * listener type.
 */
public class SlidingButtonView extends HorizontalScrollView {

    /*按钮区的宽度，即能向左滑动的距离*/
    private int mScrollWidth;
    private boolean isOpen = false;
    /*按下时别的行的菜单是开着的：这次触摸只用来关闭它*/
    private boolean onlyClose = false;

    private SlidingButtonListener mSlidingButtonListener;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        mSlidingButtonListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        int width = child == null ? 0
                : child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight());
        mScrollWidth = Math.max(0, width);
        if (changed) {
            // A recycled row starts closed.
            close();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onlyClose = isOneMenuOpen() && !isOpen;
            notifyDownOrMove();
        }
        if (onlyClose) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onlyClose = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                notifyDownOrMove();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手时：滑过按钮宽度的一半就打开，否则关上
     */
    public void changeScrollx() {
        if (mScrollWidth > 0 && getScrollX() >= mScrollWidth / 2) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    /**
     * 打开菜单
     */
    public void openMenu() {
        smoothScrollTo(mScrollWidth, 0);
        isOpen = true;
        notifyMenuIsOpen();
    }

    /**
     * 关闭菜单（平滑滑回）
     */
    public void closeMenu() {
        boolean wasOpen = isOpen;
        isOpen = false;
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
        if (wasOpen) {
            notifyIsOpen(false);
        }
    }

    /**
     * 立即关闭菜单（不带动画）
     */
    public void close() {
        boolean wasOpen = isOpen;
        isOpen = false;
        scrollTo(0, 0);
        if (wasOpen) {
            notifyIsOpen(false);
        }
    }

    /*
     * The four calls to the listener. The copies override them to call their own listener type.
     */

    protected boolean isOneMenuOpen() {
        return mSlidingButtonListener != null && mSlidingButtonListener.IsOneMenuOpen();
    }

    protected void notifyDownOrMove() {
        if (mSlidingButtonListener != null) {
            mSlidingButtonListener.onDownOrMove(this);
        }
    }

    protected void notifyMenuIsOpen() {
        if (mSlidingButtonListener != null) {
            mSlidingButtonListener.onMenuIsOpen(this);
        }
    }

    protected void notifyIsOpen(boolean open) {
        if (mSlidingButtonListener != null) {
            mSlidingButtonListener.setIsOpen(open);
        }
    }

    public interface SlidingButtonListener {
        /*菜单打开了*/
        void onMenuIsOpen(View view);

        /*在某一行按下或滑动*/
        void onDownOrMove(SlidingButtonView slidingButtonView);

        /*是否有一行的菜单开着*/
        boolean IsOneMenuOpen();

        void setIsOpen(boolean isOpen);
    }
}
