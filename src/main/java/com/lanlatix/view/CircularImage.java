package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round head picture of the discover lists; the same view as CircleImageView.
 */
public class CircularImage extends CircleImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
