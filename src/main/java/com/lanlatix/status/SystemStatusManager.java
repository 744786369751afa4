/*
 * Colours the status bar under a translucent-status window. It adds a View as high as the status
 * bar to the top of the decor view and sets that view's background. The view stays hidden until
 * setTintColor is called.
 */
package com.lanlatix.status;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏的着色: 在窗口顶部放一条状态栏高度的 View, 用它的背景色给状态栏上色。
 * 需先设置 FLAG_TRANSLUCENT_STATUS (ApkInstaller.setTranslucentStatus)。
 */
public class SystemStatusManager {

	private static final String TINT_VIEW_TAG = "SystemStatusManager.tint";

	private final View statusBarTintView;

	public SystemStatusManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		// The tag lets a second manager for the same activity reuse the view instead of stacking
		// another one on top.
		View existing = decorView.findViewWithTag(TINT_VIEW_TAG);
		if (existing != null) {
			statusBarTintView = existing;
			return;
		}
		statusBarTintView = new View(activity);
		statusBarTintView.setTag(TINT_VIEW_TAG);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
		params.gravity = Gravity.TOP;
		statusBarTintView.setLayoutParams(params);
		statusBarTintView.setVisibility(View.GONE);
		decorView.addView(statusBarTintView);
	}

	public void setTintColor(int color) {
		statusBarTintView.setBackgroundColor(color);
		statusBarTintView.setVisibility(View.VISIBLE);
	}

	private static int getStatusBarHeight(Resources res) {
		// Reads the platform's status_bar_height dimension. When it is not found, the view is 0 px
		// high and tints nothing.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
