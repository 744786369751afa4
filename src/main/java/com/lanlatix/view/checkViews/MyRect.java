/*
 * Filled rectangle that CheckView records for each coloured cell and replays whenever the surface
 * is redrawn. It calls Action's no-argument constructor, so the inherited color field keeps its
 * default and drawing uses the colorId given here.
 */
package com.lanlatix.view.checkViews;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.LinkedList;

class MyRect extends Action{
    private float startX;
    private float startY;
    private float stopX;
    private float stopY;
    private int colorId;

    MyRect (float startX, float startY, int stopX, int stopY, int colorId) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        this.colorId = colorId;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(colorId);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(startX, startY, stopX, stopY, mPaint);
    }

    /**
     * Moves only the bottom-right corner; the top-left stays fixed.
     */
    @Override
    public void move(float stopx, float stopy) {
        stopX = stopx;
        stopY = stopy;
    }

    @Override
    public void curveTo(LinkedList<Integer> mListX, LinkedList<Integer> mListY) {

    }
}
