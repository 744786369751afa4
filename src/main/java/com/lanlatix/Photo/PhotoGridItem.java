/*
 * Stacks the photo, filling the cell, under a small round mark in the top-right corner. The mark
 * is shown only through setChecked, and onMeasure makes the height follow the width.
 */
package com.lanlatix.Photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 相册网格的一格：正方形的图片，选中时右上角显示标记
 */
public class PhotoGridItem extends FrameLayout {

    private final ImageView mImageView;
    private final ImageView mCheckView;

    public PhotoGridItem(Context context) {
        this(context, null);
    }

    public PhotoGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The mark is 20dp square; at density 2 that is 40px, with a 4px white ring (size/10, at
        // least 1px) and a 10px inset (size/4) from the corner.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        mCheckView = new ImageView(context);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(0xFF3F9FE0);
        mark.setStroke(Math.max(1, size / 10), Color.WHITE);
        mCheckView.setImageDrawable(mark);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        params.setMargins(size / 4, size / 4, size / 4, size / 4);
        addView(mCheckView, params);
        // Starts hidden, so a new cell shows as unchecked.
        mCheckView.setVisibility(GONE);
    }

    /**
     * Callers load the picture into this view; nothing here sets its image.
     */
    public ImageView getImageView() {
        return mImageView;
    }

    public void setChecked(boolean checked) {
        // GONE rather than INVISIBLE, though the mark sits in its own layer and does not move the
        // photo either way.
        mCheckView.setVisibility(checked ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square as wide as the grid column.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
