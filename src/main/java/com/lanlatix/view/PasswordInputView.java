/*
 * Draws a row of square boxes centred in the padded area, with one character of the text in the
 * middle of each box. onDraw does all the drawing without calling super, so EditText's own text
 * and cursor are not drawn. The stroke width is one dp.
 */
package com.lanlatix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Row of passwordLength boxes, one character per box (the look of a password field, used to
 * preview text cell by cell in ScrollTextView). Characters beyond the last box are not drawn.
 */
public class PasswordInputView extends EditText {

    private int passwordLength = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#d0d0d0"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setCursorVisible(false);
    }

    /**
     * Number of boxes.
     */
    public void setPasswordLength(int passwordLength) {
        // Values below 1 become 1, which keeps onDraw from dividing by zero.
        this.passwordLength = Math.max(1, passwordLength);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The boxes stay square. For example, width 600, height 80 and 6 boxes give min(100, 80) =
        // 80, and the row starts (600 - 480) / 2 = 60 px in from the left padding.
        float cell = Math.min((float) width / passwordLength, height);
        float left = getPaddingLeft() + (width - cell * passwordLength) / 2f;
        float top = getPaddingTop() + (height - cell) / 2f;
        // Insetting by half the stroke keeps each border inside its cell, so neighbouring borders
        // do not overlap.
        float half = borderPaint.getStrokeWidth() / 2f;

        textPaint.setColor(getCurrentTextColor());
        // The glyph size is capped at 70% of the cell, so large text still fits inside a box.
        textPaint.setTextSize(Math.min(getTextSize(), cell * 0.7f));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this moves the baseline until the glyph's vertical middle sits at
        // the cell centre.
        float baseline = top + cell / 2f - (metrics.ascent + metrics.descent) / 2f;

        CharSequence text = getText();
        for (int i = 0; i < passwordLength; i++) {
            float x = left + i * cell;
            rect.set(x + half, top + half, x + cell - half, top + cell - half);
            canvas.drawRect(rect, borderPaint);
            // Boxes past the end of the text stay empty.
            if (text != null && i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), x + cell / 2f, baseline, textPaint);
            }
        }
    }
}
