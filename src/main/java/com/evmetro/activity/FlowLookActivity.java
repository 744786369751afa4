/*
 * Shows a static swipe-back screen: onCreate sets its layout and title and calls
 * finishThisActivity, and widgetClick ignores every click.
 */
package com.evmetro.activity;

import android.os.Bundle;
import android.view.View;

import com.lanlatix.view.SwipeBackActivity;

public class FlowLookActivity extends SwipeBackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_look);
		setTitle("流量查看");
		finishThisActivity();
	}
	@Override
	public void widgetClick(View v) {
	}
}
