/*
 * A GridView that takes the full height of its rows instead of scrolling, so every row shows
 * inside a scrolling parent.
 */
package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyMallGridView extends GridView {

    public MyMallGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMallGridView(Context context) {
        super(context);
    }

    public MyMallGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The size is shifted right by two because a MeasureSpec stores its mode in the top
            // two bits.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
