/*
 * A RecyclerView that takes the full height of its items instead of scrolling, for use inside a
 * scrolling parent.
 */
package com.lanlatix.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyMallListView extends RecyclerView {

    public MyMallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMallListView(Context context) {
        super(context);
    }

    public MyMallListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The shift by two keeps the size clear of the MeasureSpec mode bits, and AT_MOST lets
            // the list grow to its content.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
