/*
 * An ImageSpan that centres its drawable vertically on the text line. getSize widens the line's
 * font metrics around the drawable's height, and draw translates the canvas to the midpoint
 * between the line's top and bottom. The drawable must already have bounds set, because both
 * methods read them.
 */
package com.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
	public CenteredImageSpan(Drawable b) {
		super(b);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			// Example: font top -30 and bottom 10 give fontHeight 40 and quarter 10. A drawable 60
			// high gives half 30, so topY 40 and bottomY 20, and the line then spans -40..20.
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			// a quarter of the font height shifts the drawable relative to the baseline
			int quarterFontHeight = fontHeight / 4;
			int halfDrHeight = drHeight / 2;
			int topY = halfDrHeight + quarterFontHeight;
			int bottomY = halfDrHeight - quarterFontHeight;

			fm.top = -topY;
			fm.bottom = bottomY;
			fm.ascent = -topY;
			fm.descent = bottomY;
		}
		// The span width is rect.right, which equals the drawable's width only when its left bound
		// is 0.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		// save and restore keep this translation from shifting whatever is drawn after the span.
		canvas.save();

		// Example: a line with top 0 and bottom 60 and a drawable whose bounds bottom is 40 gives
		// transY (60-40)/2+0 = 10.
		int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;// 居中对齐
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
