package com.lanlatix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Picker list: the row band in the middle of the list (one row high, marked by two lines) is the
 * selection. Adapters pad the list with blank rows (items null) as high as the space above the
 * band, so the first and last real rows can reach it.
 */
public class TimeListView extends ListView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeListView(Context context) {
        this(context, null);
    }

    public TimeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#d0d0d0"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * The middle band in list coordinates, or null while no real row has been laid out yet.
     */
    public RectF getMiddleRectF() {
        int rowHeight = getRowHeight();
        if (getHeight() == 0 || rowHeight == 0) {
            return null;
        }
        float top = (getHeight() - rowHeight) / 2f;
        return new RectF(0, top, getWidth(), top + rowHeight);
    }

    /**
     * Height of the first visible row that holds an item (blank padding rows hold null).
     */
    private int getRowHeight() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getItemAtPosition(first + i) != null && child.getHeight() > 0) {
                return child.getHeight();
            }
        }
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        RectF band = getMiddleRectF();
        if (band != null) {
            canvas.drawLine(band.left, band.top, band.right, band.top, linePaint);
            canvas.drawLine(band.left, band.bottom, band.right, band.bottom, linePaint);
        }
    }
}
