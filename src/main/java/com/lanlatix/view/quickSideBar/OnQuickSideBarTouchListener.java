package com.lanlatix.view.quickSideBar;

/**
 * Touches on the QuickSideBarView letter column.
 */
public interface OnQuickSideBarTouchListener {
    /**
     * The finger is on another letter: its text, its index and the y of its centre in the bar.
     */
    void onLetterChanged(String letter, int position, float y);

    /**
     * true when a finger goes down on the bar, false when it leaves.
     */
    void onLetterTouching(boolean touching);
}
