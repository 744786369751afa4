/*
 * Sends the row's four listener calls to its own nested SlidingButtonListener, which receives a
 * SlidingButtonView3 in onDownOrMove. Touch handling, opening and closing stay in the base class.
 */
package com.ixtalin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 侧滑显示按钮的列表行（圈子消息），同SlidingButtonView
 */
public class SlidingButtonView3 extends SlidingButtonView {

    /**
     * Apart from the base class's private listener field; the overridden hooks read only this one.
     */
    private SlidingButtonListener mSlidingButtonListener;

    public SlidingButtonView3(Context context) {
        this(context, null);
    }

    public SlidingButtonView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An overload, not an override: the nested interface has the same name as the base one but is
     * a different type.
     */
    public void setSlidingButtonListener(SlidingButtonListener listener) {
        mSlidingButtonListener = listener;
    }

    @Override
    protected boolean isOneMenuOpen() {
        return mSlidingButtonListener != null && mSlidingButtonListener.IsOneMenuOpen();
    }

    @Override
    protected void notifyDownOrMove() {
        if (mSlidingButtonListener != null) {
            mSlidingButtonListener.onDownOrMove(this);
        }
    }

    @Override
    protected void notifyMenuIsOpen() {
        if (mSlidingButtonListener != null) {
            mSlidingButtonListener.onMenuIsOpen(this);
        }
    }

    /**
     * Tells the listener that this row's menu closed; the base class calls it only when a menu
     * that was open is closed.
     */
    @Override
    protected void notifyIsOpen(boolean open) {
        if (mSlidingButtonListener != null) {
            mSlidingButtonListener.setIsOpen(open);
        }
    }

    public interface SlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView3 slidingButtonView);

        boolean IsOneMenuOpen();

        void setIsOpen(boolean isOpen);
    }
}
