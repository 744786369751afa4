package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 广告轮播 of the old home page; the same widget as MyAdGallery.
 */
public class MyGuangGaoGallery extends MyAdGallery {

    public MyGuangGaoGallery(Context context) {
        super(context);
    }

    public MyGuangGaoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGuangGaoGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
