/*
 * Places the drawable through one Matrix that is panned and pinch-zoomed under a centred square
 * frame. After a new drawable or size, resetMatrix builds the frame, the dimming path and the
 * starting fit on the next layout. Touch handling then applies translations and scales to that
 * same matrix, each followed by keepFrameCovered. onDraw paints the mask and border over the
 * image, and clip redraws the matrix-placed drawable through the frame into a new bitmap.
 */
package com.velvetec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 头像裁剪: the picture can be moved with one finger and zoomed with two under a square frame in
 * the middle of the view (the outside is dimmed). The picture always covers the frame. clip()
 * returns the part inside the frame.
 */
public class ClipImageView extends ImageView {

    /**
     * Zoom stays between mMinScale and 4 × mMinScale; a floor of 0.5 caps the zoom at 2.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mMaskPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * 20dp gap between the frame and the shorter view side, for example 60px at density 3.
     */
    private final int mFramePadding;
    private float mMinScale = 1f;
    /**
     * Set by a new drawable or size; while it is set, onLayout rebuilds the frame and matrix.
     */
    private boolean mNeedsReset = true;
    private float mLastX;
    private float mLastY;
    /**
     * When the number of fingers changes, the pan anchor restarts so the picture does not jump.
     */
    private int mLastPointerCount;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        float density = getResources().getDisplayMetrics().density;
        mFramePadding = (int) (20 * density);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                float factor = detector.getScaleFactor();
                // Clamp the target scale first, then turn it back into the factor to apply: with
                // min 1, current 3.5 and gesture 1.5, the target is min(4, 5.25) = 4 and the
                // factor is 4/3.5 ≈ 1.14.
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_FACTOR, current * factor));
                factor = target / current;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Zooming out around an off-centre focus can expose part of the frame, so the
                // picture is shifted back.
                keepFrameCovered();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The matrix is rebuilt in the layout that requestLayout triggers.
        mNeedsReset = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mNeedsReset = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mNeedsReset) {
            resetMatrix();
        }
    }

    /**
     * Square frame centred in the view, the picture scaled to just cover it and centred.
     */
    private void resetMatrix() {
        int width = getWidth();
        int height = getHeight();
        Drawable drawable = getDrawable();
        if (width == 0 || height == 0) {
            return;
        }
        // Example for a 1080×1920 view at density 3: side = 1080 − 120 = 960, and the frame runs
        // from (60, 480) to (1020, 1440).
        float side = Math.min(width, height) - 2 * mFramePadding;
        mFrame.set((width - side) / 2f, (height - side) / 2f, (width + side) / 2f, (height + side) / 2f);
        mMaskPath.reset();
        mMaskPath.addRect(0, 0, width, height, Path.Direction.CW);
        // The view rectangle is clockwise and the frame counter-clockwise, so under the default
        // winding fill the frame is a hole and only the outside is dimmed.
        mMaskPath.addRect(mFrame, Path.Direction.CCW);
        // Cleared before the drawable check, so without a usable drawable the frame still exists
        // and no reset is retried until the next drawable or size change.
        mNeedsReset = false;
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the shorter picture side fill the frame: 2000×1000 into 960 gives
        // max(0.48, 0.96) = 0.96, so the picture is 1920×960.
        mMinScale = Math.max(side / dw, side / dh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // Centres the scaled picture on the frame; in that example it overhangs the frame by 480
        // on each side horizontally.
        mMatrix.postTranslate(mFrame.centerX() - dw * mMinScale / 2f, mFrame.centerY() - dh * mMinScale / 2f);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // The matrix here is only ever scaled uniformly, so the x scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so no part of the frame is left uncovered.
     */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's intrinsic rectangle through the matrix to get the picture's
        // on-screen bounds.
        mMatrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // Because the scale is never below mMinScale, the picture is at least as large as the
        // frame, so only one side per axis can fall inside it.
        if (bounds.left > mFrame.left) {
            dx = mFrame.left - bounds.left;
        } else if (bounds.right < mFrame.right) {
            dx = mFrame.right - bounds.right;
        }
        if (bounds.top > mFrame.top) {
            dy = mFrame.top - bounds.top;
        } else if (bounds.bottom < mFrame.bottom) {
            dy = mFrame.bottom - bounds.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Every event also goes to the scale detector, which calls onScale during pinches.
        mScaleDetector.onTouchEvent(event);
        // Follow the centre of the fingers; start over whenever their number changes.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        int action = event.getActionMasked();
        // When a second finger lands, the centroid jumps halfway; re-anchoring here turns that
        // step into a zero move.
        if (count != mLastPointerCount || action == MotionEvent.ACTION_DOWN) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        // Panning pauses during a pinch, but the anchor keeps following the fingers, so panning
        // resumes without a jump.
        if (action == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress()) {
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            keepFrameCovered();
            setImageMatrix(mMatrix);
        }
        mLastX = x;
        mLastY = y;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Makes the next gesture's first event re-anchor by count as well.
            mLastPointerCount = 0;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame stays empty until the first reset with a real size, so no mask is drawn before
        // then.
        if (!mFrame.isEmpty()) {
            canvas.drawPath(mMaskPath, mMaskPaint);
            canvas.drawRect(mFrame, mBorderPaint);
        }
    }

    /**
     * The picture inside the frame, at the size the frame has on screen.
     */
    public Bitmap clip() {
        // The output is frame-sized in screen pixels, not source pixels: a 960px frame gives a
        // 960×960 bitmap whatever the picture's resolution.
        int side = (int) mFrame.width();
        // At least 1×1, because createBitmap rejects a zero size, as before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(side, 1), Math.max(side, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Shifting by the frame's top-left and then applying the screen matrix puts the
            // frame's area at the bitmap origin.
            canvas.translate(-mFrame.left, -mFrame.top);
            canvas.concat(mMatrix);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
