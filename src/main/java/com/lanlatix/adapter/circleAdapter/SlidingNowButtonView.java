/*
 * Adapts the sliding-row base view to a listener owned by its list: each hook the base class
 * overrides here is forwarded to IonSlidingButtonListener, so the list can track the row whose
 * menu is open. With no listener set, isOneMenuOpen answers false and the three notifications are
 * dropped.
 */
package com.lanlatix.adapter.circleAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtalin.SlidingButtonView;

/**
 * 侧滑显示按钮的列表行（圈子列表），同com.ixtalin.SlidingButtonView
 */
public class SlidingNowButtonView extends SlidingButtonView {

    /**
     * Null until setSlidingButtonListener is called; every hook below checks it for null first.
     */
    private IonSlidingButtonListener mIonSlidingButtonListener;

    public SlidingNowButtonView(Context context) {
        this(context, null);
    }

    public SlidingNowButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingNowButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    @Override
    protected boolean isOneMenuOpen() {
        return mIonSlidingButtonListener != null && mIonSlidingButtonListener.IsOneMenuOpen();
    }

    @Override
    protected void notifyDownOrMove() {
        if (mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.onDownOrMove(this);
        }
    }

    @Override
    protected void notifyMenuIsOpen() {
        if (mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.onMenuIsOpen(this);
        }
    }

    @Override
    protected void notifyIsOpen(boolean open) {
        if (mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.setIsOpen(open);
        }
    }

    /**
     * Callbacks the row needs from its owner: onDownOrMove and onMenuIsOpen receive this row
     * itself, IsOneMenuOpen answers isOneMenuOpen, and setIsOpen receives the flag passed to
     * notifyIsOpen.
     */
    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingNowButtonView slidingButtonView);

        boolean IsOneMenuOpen();

        void setIsOpen(boolean isOpen);
    }
}
