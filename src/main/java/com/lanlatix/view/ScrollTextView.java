/*
 * TextSwitcher whose child views are disabled PasswordInputView instances, switched with vertical
 * slide animations. The constructor stores the context and then calls init, which registers this
 * class as the factory. The switcher then calls makeView for its children, so context and
 * lengthMax must be set before init runs. The children are exposed through the two getters, and
 * next puts the slide animations back if other ones were installed.
 */
package com.lanlatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.evmetro.activity.R;

public class ScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
	/**
	 * The first and second children built by makeView, in creation order.
	 */
	private PasswordInputView passwordInputView;
	private PasswordInputView passwordInputView2;
	
	private ScrollAnimation inAnimation;
	private ScrollAnimation outAnimation;
	/**
	 * Stays 1 until the first child is built, then becomes 2, which routes later builds to
	 * passwordInputView2.
	 */
	int currentView = 1;
	private Context context;
	private int lengthMax = 16;
	
	public PasswordInputView getPasswordInputView(){
		return passwordInputView;
	}
	
	public PasswordInputView getPasswordInputView2(){
		return passwordInputView2;
	}
	
	/**
	 * Only stores the value and redraws; children already built keep the length they were given in
	 * makeView.
	 */
	public void setLengthMax(int lengthMax){
		this.lengthMax = lengthMax;
		ScrollTextView.this.invalidate();
	}
	
	public ScrollTextView(Context context) {
		this(context, null);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { R.anim.abc_fade_in });
		a.recycle();
		
		this.context = context;
		
		init();

	}

	/**
	 * The incoming animation runs from -90 to 0 with turnIn true, the outgoing one from 0 to 90
	 * with turnIn false; the motion itself comes from the translation in ScrollAnimation.
	 */
	private void init() {
		this.setFactory(this);
		inAnimation = createAnim(-90, 0, true, true);
		outAnimation = createAnim(0, 90, false, true);
        this.setInAnimation(inAnimation);
        this.setOutAnimation(outAnimation);

	}
	/**
	 * Each animation lasts 800 ms, speeds up as it goes, and does not keep its end state once
	 * finished.
	 */
	private ScrollAnimation createAnim(float start, float end, boolean turnIn,
			boolean turnUp) {
		ScrollAnimation rotation = new ScrollAnimation(start, end, turnIn, turnUp);
		rotation.setDuration(800);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return (rotation);
	}
	// 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest whole number by adding 0.5 before truncating: 75 px at density 2.0
		// gives 37.5 + 0.5, which becomes 38 dp.
		return (int) (pxValue / scale + 0.5f);
	}
	
	// 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which truncates to 15 px.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public View makeView() {
		// Each child takes lengthMax as both its password length and its max lines, has no
		// background, and is disabled so that it only displays.
		PasswordInputView passwordInputView = new PasswordInputView(context, null);
		if(currentView == 1){
			this.passwordInputView = passwordInputView;
			currentView = 2;
		}else{
			this.passwordInputView2 = passwordInputView;
		}
		passwordInputView.setPasswordLength(lengthMax);
		passwordInputView.setMaxLines(lengthMax);
		passwordInputView.setBackground(null);
		passwordInputView.setEnabled(false);
		return passwordInputView;
	}
	
	/**
	 * Does not change the text; it only reinstalls the two slide animations when different ones
	 * are set.
	 */
	public void next(){
		if(this.getInAnimation() != inAnimation){
			this.setInAnimation(inAnimation);
		}
		if(this.getOutAnimation() != outAnimation){
			this.setOutAnimation(outAnimation);
		}		
	}

	/**
	 * Moves a view along the Y axis by up to the switcher's full height, in the direction chosen
	 * by turnIn and turnUp.
	 */
	class ScrollAnimation extends Animation {
		private final float mFromDegrees;
		private final float mToDegrees;
		private float mCenterX;
		private float mCenterY;
		private final boolean mTurnIn;
		private final boolean mTurnUp;
		private Camera mCamera;

		// from为动画开始的状态或角度,to为动画结束时的状态或角度,
		// turnIn为true时View由不可见变为可见,否则View由可见变为不可见
		public ScrollAnimation(float from, float to, boolean turnIn,
				boolean turnUp) {
			mFromDegrees = from;
			mToDegrees = to;
			mTurnIn = turnIn;
			mTurnUp = turnUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			// Dividing by 1 leaves the full height and width of the switcher, not of the animated
			// child, as the travel distance and pivot.
			mCenterY = ScrollTextView.this.getHeight() / 1;
			mCenterX = ScrollTextView.this.getWidth() / 1;
		}

		// 按进度沿Y轴平移View,移动距离为控件高度
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			final float FromDegrees = mFromDegrees;
			final float ToDegrees = mToDegrees;
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
            // turnUp picks the sign of the offset: 1 when true, -1 when false.
            final int ty = mTurnUp?1:-1;
			final Matrix matrix = t.getMatrix();
				camera.save();
			// With a height of 100 and ty of 1, the incoming view's offset goes from -100 at time
			// 0 to 0 at time 1, while the outgoing view's goes from 0 to 100, so the two move as
			// one strip.
			if (mTurnIn) {
				camera.translate(0.0f, ty * mCenterY * (interpolatedTime - 1.0f),
						0.0f);
			} else {
				camera.translate(0.0f, ty * mCenterY * (interpolatedTime),
						0.0f);
			}
			camera.getMatrix(matrix);
			camera.restore();
			// The camera matrix is wrapped in a shift to and back from the point (centerX,
			// centerY).
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}

}
