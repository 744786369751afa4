/*
 * Implements a TextSwitcher that builds its own single-line orange TextViews and animates text
 * changes with RotateAnimation3D, which combines a vertical offset with a turn about the X axis.
 * Two pairs of animations are created once in the constructor. The default pair has zero rotation
 * and only slides the text by the switcher's full height. The alternate pair also turns the text
 * through 90 degrees. useDefaultAnimations and useAlternateAnimations choose which pair the next
 * change uses, and each animation lasts one second with an accelerating curve.
 */
package com.evmetro.activity;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class RotatingTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private Animation alternateInAnimation;
    private Animation alternateOutAnimation;
    /**
     * Read as scaled pixels, since setTextSize is called without a unit.
     */
    private float textSize = 25;
    private Context context;

    public RotatingTextSwitcher(Context cxt) {
        this(cxt, null);
    }

    public RotatingTextSwitcher(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // context must be set before initAnimations, because setFactory there calls makeView,
        // which uses it.
        context = ctx;
        initAnimations();
    }

    private void initAnimations() {
        setFactory(this);
        // Both angles are 0, so the default pair only slides the text and never turns it.
        slideInAnimation = createAnimation(0, 0, true, true);
        slideOutAnimation = createAnimation(0, 0, false, true);
        // The alternate incoming text turns from 90 to 0 degrees while its offset shrinks to zero.
        // directionUp false flips the sign of that offset.
        alternateInAnimation = createAnimation(90, 0, true, false);
        // The alternate outgoing text turns from 0 to -90 degrees while its offset grows.
        alternateOutAnimation = createAnimation(0, -90, false, false);
        setInAnimation(slideInAnimation);
        setOutAnimation(slideOutAnimation);
    }

    private Animation createAnimation(float start, float end, boolean turnIn,
                                      boolean turnUp) {
        Animation rotation = new RotateAnimation3D(start, end, turnIn, turnUp);
        // With fillAfter false, the view drops its final offset and angle once the second is over.
        rotation.setDuration(1000);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }


    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(textSize);
        textView.setMaxLines(1);
        textView.setTextColor(Color.parseColor("#ff6b2a"));
        return textView;
    }

    class RotateAnimation3D extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private float centerX;
        private float centerY;
        private final boolean reverseOffset;
        private final boolean directionUp;
        private Camera camera;

        public RotateAnimation3D(float fromDegrees, float toDegrees,
                                 boolean reverseOffset, boolean directionUp) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverseOffset = reverseOffset;
            this.directionUp = directionUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // centerY is the full height, not half of it. The pivot therefore sits at the bottom
            // centre, and each slide covers the whole switcher: at 60 px tall, the default
            // incoming offset starts at -60.
            this.centerY = RotatingTextSwitcher.this.getHeight();
            this.centerX = RotatingTextSwitcher.this.getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation transformation) {
            float degrees = fromDegrees
                    + ((toDegrees - fromDegrees) * interpolatedTime);
            final float centerX = this.centerX;
            final float centerY = this.centerY;
            final Camera camera = this.camera;
            final int directionUp = this.directionUp ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();

            camera.save();
            if (reverseOffset) {
                // For the alternate incoming animation (sign -1) at height 60, t=0.5 gives
                // -1*60*(-0.5) = 30 and an angle of 90+(0-90)*0.5 = 45 degrees.
                camera.translate(0.0f,
                        directionUp * this.centerY * (interpolatedTime - 1.0f),
                        0.0f);
            } else {
                // For the default outgoing animation at height 60, the offset is 60*t, reaching 60
                // at t=1.
                camera.translate(0.0f, directionUp * this.centerY
                        * interpolatedTime, 0.0f);
            }
            // The turn is added on top of the translate in the same saved camera state and then
            // captured into the matrix. restore leaves the camera unchanged for the next frame.
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Shifts the pivot to the bottom centre, so the turn happens about that edge.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * 使用替代动画
     */
    public void useAlternateAnimations() {
        // Identity checks skip re-setting a pair that is already in place. The change takes effect
        // on the next text change.
        if (getInAnimation() != alternateInAnimation) {
            setInAnimation(alternateInAnimation);
        }
        if (getOutAnimation() != alternateOutAnimation) {
            setOutAnimation(alternateOutAnimation);
        }
    }

    /**
     * 使用默认动画
     */
    public void useDefaultAnimations() {
        // The two setters are independent, so restoring out before in gives the same pair as the
        // other order.
        if (getOutAnimation() != slideOutAnimation) {
            setOutAnimation(slideOutAnimation);
        }
        if (getInAnimation() != slideInAnimation) {
            setInAnimation(slideInAnimation);
        }
    }
}
