/*
 * Click listener that forwards a click to onThrottledClick only when more than CLICK_INTERVAL_MS
 * has passed since the last forwarded click. Clicks inside that window are dropped.
 */
package com.utils;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
	/** 点击间隔时间默认1秒 */
	public static final int CLICK_INTERVAL_MS = 1000;

	/**
	 * Each instance keeps its own time, so one instance shared by several views throttles them
	 * together. The starting value 0 lets the first click through.
	 */
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long curTime = Calendar.getInstance().getTimeInMillis();
		// The comparison is strict, so a click exactly 1000 ms later is dropped. This uses the
		// wall clock, so if the clock is set back, clicks are ignored until it passes
		// lastClickTime again.
		if (curTime - lastClickTime > CLICK_INTERVAL_MS) {
			lastClickTime = curTime;
			onThrottledClick(v);
		}
	}

	/**
	 * This is package-private, so only classes in com.utils can implement it.
	 */
	abstract void onThrottledClick(View v);
}
