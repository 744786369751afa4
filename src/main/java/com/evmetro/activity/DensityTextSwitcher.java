/*
 * Implements a TextSwitcher that builds its own child TextViews through makeView and animates each
 * text change with a pair of FlipAnimation3D instances created once in the constructor. Each
 * animation only shifts the child vertically, by up to half the switcher's height. The incoming
 * view moves from that offset to rest, and the outgoing one moves from rest to that offset, both
 * over 800 ms with an accelerating curve. The static helpers convert between pixels and
 * density-independent pixels for sizing the children. applyInOutAnimations puts the flip pair back
 * if other animations were set in the meantime.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class DensityTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {
    // Switches the text with a vertical slide animation
    private FlipAnimation3D inAnimation;
    private FlipAnimation3D outAnimation;
    private Context context;

    public DensityTextSwitcher(Context context) {
        this(context, null);
    }

    public DensityTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs, new int[]{
                R.anim.abc_fade_in});
        styles.recycle();
        // context must be stored before initAnimations, because setFactory there calls makeView,
        // which reads this field.
        this.context = context;
        initAnimations();
    }

    private void initAnimations() {
        // setFactory asks makeView for the switcher's two children right away, so both children
        // exist before any text is set.
        setFactory(this);
        // The incoming animation has reverseOffset true, so its offset runs from half the height
        // at the start down to zero at the end.
        inAnimation = createAnimation(-90, 0, true, true);
        // The outgoing animation has reverseOffset false, so its offset grows from zero at the
        // start to half the height at the end.
        outAnimation = createAnimation(0, 90, false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private FlipAnimation3D createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        FlipAnimation3D rotation = new FlipAnimation3D(start, end, turnIn, turnUp);
        // With fillAfter false, the final offset is dropped once the 800 ms are over, so the view
        // is not left displaced.
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    /**
     * Divides by the display density and adds 0.5 before truncating, which rounds to the nearest
     * whole dp. For example, 90 px at density 3.0 gives 30.5, which becomes 30.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // Convert DP to PX
    public static int dpToPx(Context context, float dp) {
        // Uses the same rounding in the other direction. For example, 12 dp at density 2.75 gives
        // 33.5, which is truncated to 33 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Called for each of the switcher's two children, so both get the same padding, size, colour
     * and single-line ellipsis.
     */
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(dpToPx(context, 12), dpToPx(context, 12), dpToPx(context, 12), dpToPx(context, 12));
        // setTextSize is given no unit, so the value is read as scaled pixels. The 90 px figure is
        // converted first, so at density 3.0 the text is 30 sp.
        textView.setTextSize(pxToDp(context, 90));
        textView.setTextColor(context.getResources().getColor(R.color.chengsu));
        // This replaces the LEFT gravity set above, so the text ends up centred horizontally.
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText("");
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    // Vertical slide animation
    class FlipAnimation3D extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private float centerX;
        private float centerY;
        private final boolean reverseOffset;
        private final boolean directionUp;
        private Camera camera;

        /**
         * reverseOffset picks whether the offset shrinks to zero (incoming) or grows from zero
         * (outgoing). directionUp picks the sign of the offset.
         */
        public FlipAnimation3D(float fromDegrees, float toDegrees, boolean reverseOffset, boolean directionUp) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverseOffset = reverseOffset;
            this.directionUp = directionUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The pivot comes from the switcher's own size, not from the width and height passed
            // in. Integer division drops the half pixel, so a 101 px tall switcher gives centerY
            // 50.
            this.centerY = DensityTextSwitcher.this.getHeight() / 2;
            this.centerX = DensityTextSwitcher.this.getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
            final float centerX = this.centerX;
            final float centerY = this.centerY;
            final Camera camera = this.camera;
            final int directionUp = this.directionUp ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();

            camera.save();
            if (reverseOffset) {
                // The offset is centerY*(t-1). With centerY 50 it is -50 at t=0, -25 at t=0.5 and
                // 0 at t=1, so the incoming text ends at rest.
                camera.translate(0.0f, directionUp * this.centerY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                // The offset is centerY*t, growing from 0 to 50 when centerY is 50, which carries
                // the outgoing text away.
                camera.translate(0.0f, directionUp * this.centerY * interpolatedTime, 0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the origin to the centre before the camera matrix and back after it makes the
            // transform act about the switcher's centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * Compares by identity and re-sets only the animations that differ from the flip pair.
     */
    public void applyInOutAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }

    }
}
