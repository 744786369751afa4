/*
 * Declares the callback that reports a tapped item on a wheel.
 */
package com.lanlatix.luluwheelview;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
