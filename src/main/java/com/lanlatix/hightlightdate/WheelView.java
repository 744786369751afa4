package com.lanlatix.hightlightdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 滚轮选择器：TosGallery加上标出中间选中行的两条线
 */
public class WheelView extends TosGallery {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setColor(0x80CCCCCC);
        mLinePaint.setStrokeWidth(Math.max(1, Utils.dipToPx(context, 1)));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // The lines stay put in the middle while the rows scroll under them.
        int top = getCenterTop() + getScrollY();
        int bottom = top + getItemHeight();
        int left = getPaddingLeft() + getScrollX();
        int right = getWidth() - getPaddingRight() + getScrollX();
        canvas.drawLine(left, top, right, top, mLinePaint);
        canvas.drawLine(left, bottom, right, bottom, mLinePaint);
    }
}
