/*
 * Sends the row's four listener calls to an IonSlidingButtonListener, so an adapter gets this
 * subclass type in onDownOrMove. Touch handling, opening and closing stay in the base class.
 */
package com.ixtalin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 侧滑显示按钮的列表行（快捷指令、消息、银行卡），同SlidingButtonView
 */
public class SlidingButtonView2 extends SlidingButtonView {

    /**
     * Only this listener is called. All four hooks are overridden, so a listener set through the
     * base class's setter gets no calls.
     */
    private IonSlidingButtonListener mIonSlidingButtonListener;

    public SlidingButtonView2(Context context) {
        this(context, null);
    }

    public SlidingButtonView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads rather than overrides the base setter, because the parameter type differs.
     */
    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    @Override
    protected boolean isOneMenuOpen() {
        // With no listener set, no menu counts as open, so a touch is never used only to close
        // another row.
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

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView2 slidingButtonView);

        boolean IsOneMenuOpen();

        void setIsOpen(boolean isOpen);
    }

    /**
     * The same listener under the name some adapters implement.
     */
    public interface SlidingButtonListener extends IonSlidingButtonListener {
    }
}
