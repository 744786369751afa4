/*
 * Draws the letter column and turns touches into letter choices. onDraw and onTouchEvent take
 * their geometry from getItemHeight and getTopOffset, so the index found from a touch's y is the
 * row drawn there. mChoose holds the highlighted index: it is set on down or move and reset to -1
 * on up, cancel and setLetters. On down the listener first gets onLetterTouching(true), then
 * onLetterChanged only when the index changes to a valid letter, and onLetterTouching(false) on up
 * or cancel.
 */
package com.lanlatix.view.quickSideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 快速索引条: a column of letters (A-Z and # until setLetters); touching or sliding over it
 * reports the letter under the finger to the OnQuickSideBarTouchListener. The touched letter is
 * highlighted.
 */
public class QuickSideBarView extends View {

    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private List<String> mLetters = new ArrayList<String>(Arrays.asList(DEFAULT_LETTERS));
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor = Color.parseColor("#666666");
    private final int mTextColorChoose = Color.parseColor("#FF7A00");
    private final float mTextSize;
    private final float mMaxItemHeight;
    private OnQuickSideBarTouchListener listener;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTextSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        mMaxItemHeight = 20 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
    }

    public void setLetters(ArrayList<String> letters) {
        // A null list becomes empty, and the bar then ignores touches.
        mLetters = letters != null ? letters : new ArrayList<String>();
        // The old choice is cleared because its index could point past the new list.
        mChoose = -1;
        requestLayout();
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Row height of one letter: the bar's height shared out, at most 20dp.
     */
    private float getItemHeight() {
        if (mLetters.isEmpty()) {
            return 0;
        }
        // Example: a 1200 px bar with no padding at density 2 and 27 letters gives 1200 / 27 ≈
        // 44.4, which is capped to 40.
        return Math.min(mMaxItemHeight, (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size());
    }

    /**
     * Letters are centred vertically as a block.
     */
    private float getTopOffset() {
        // When the cap applies, the leftover space is split above and below. In the example the
        // block is 27 × 40 = 1080, so the offset is (1200 − 1080) / 2 = 60.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()
                - getItemHeight() * mLetters.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float top = getTopOffset();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? mTextColorChoose : mTextColor);
            float centerY = top + itemHeight * i + itemHeight / 2f;
            // Moving the baseline by the mean of ascent and descent centres each glyph on centerY.
            canvas.drawText(mLetters.get(i), x, centerY - (metrics.ascent + metrics.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = getItemHeight();
        // With no letters or no height there are no rows, so touches go to the default handling
        // and the listener gets no calls.
        if (itemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        // The cast truncates toward zero. With offset 60 and row 40, y = 150 gives 2.25, so index
        // 2. y = 30 gives −0.75, so index 0, and a touch just above the block picks the first
        // letter.
        int index = (int) ((event.getY() - getTopOffset()) / itemHeight);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (action == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onLetterTouching(true);
                }
                // Touches outside the rows keep the previous choice, and staying on the same row
                // sends no repeat callback.
                if (index != mChoose && index >= 0 && index < mLetters.size()) {
                    mChoose = index;
                    if (listener != null) {
                        // The reported y is the row's centre, not the finger's y. Index 2 in the
                        // example gives 60 + 80 + 20 = 140.
                        float y = getTopOffset() + itemHeight * index + itemHeight / 2f;
                        listener.onLetterChanged(mLetters.get(index), index, y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                invalidate();
                return true;
            default:
                // Returning true for other actions as well keeps the rest of the gesture coming to
                // this view.
                return true;
        }
    }
}
