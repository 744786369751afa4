/*
 * Shows the real-name success layout under the same title; widgetClick is empty, so nothing on
 * this page reacts to clicks.
 */
package com.evmetro.activity;

import android.os.Bundle;
import android.view.View;

import com.lanlatix.view.SwipeBackActivity;

/* 实名认证成功页面*/
public class RelaNameSuccess extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relanamesuccess);
		setTitle("实名认证");
		finishThisActivity();
	}

	@Override
	public void widgetClick(View v) {
		
	}

	
	
}
