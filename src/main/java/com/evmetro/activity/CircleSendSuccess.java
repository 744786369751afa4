/*
 * Shows the result screen after an advertisement is sent and hands the caller a "close" flag
 * however the user leaves. The back area, the circle button, the back key, a swipe-to-finish and a
 * return from the Pay or AplyDetail screen all end in closeWithResult(1). The detail button passes
 * the message id on, and the recharge button passes along the amount read from the "keyong" extra.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.SwipeBackLayout;

//发送广告成功
public class CircleSendSuccess extends SwipeBackActivity {
	
	private double available;
	private String messageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendsuccess);
		setTitle("广告信息");
		finishThisActivity();
		// Defaults to 0 when the extra is missing; it is only forwarded to Pay.
		available = getIntent().getDoubleExtra("keyong", 0);
		messageId = getIntent().getStringExtra("messageID");
		Button circle = (Button)findViewById(R.id.circle);
		circle.setOnClickListener(this);
		Button recharge = (Button)findViewById(R.id.recharge);
		recharge.setOnClickListener(this);
		Button Detailed = (Button) findViewById(R.id.Detailed);
		Detailed.setOnClickListener(this);
		// Swiping the screen away reports the same close flag as the buttons, so the caller sees
		// one outcome.
		getSwipeBackLayout().setFinishListener(new SwipeBackLayout.FinishListener() {

			@Override
			public void onFinish() {
				closeWithResult(1);
			}
		});

		RelativeLayout back_lin = (RelativeLayout) findViewById(R.id.back_lin);
		back_lin.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.circle:
			closeWithResult(1);
			break;
		case R.id.Detailed:
			Intent intent2 = new Intent();
			intent2.putExtra("messageID", messageId);
			intent2.setClass(CircleSendSuccess.this, AplyDetail.class);
			startActivityForResult(intent2, 1);
			break;
		case R.id.recharge:
			Intent intent = new Intent();
			intent.putExtra("keyong", available);
			intent.setClass(CircleSendSuccess.this, Pay.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.back_lin:
			closeWithResult(1);
			break;
		default:
			break;
		}
	}


	/**
	 * Always uses result code 0, so the caller has to read the "close" extra, which is 1 on every
	 * path here, to recognise this return.
	 */
	public void closeWithResult(int close) {
		Intent getBacktoUp = new Intent();
		getBacktoUp.putExtra("close", close);
		setResult(0, getBacktoUp);
		finish();
	}
	
	 @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Only the back key on its down event is consumed; other keys keep the default handling.
		  if ((event.getAction() == KeyEvent.ACTION_DOWN)
					&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			  closeWithResult(1);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
	 }
	 
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request 1 is AplyDetail and 0 is Pay; returning from either one closes this screen
			// too, whatever result code they set.
			switch (requestCode) {
			case 0:
			case 1:
					closeWithResult(1);
				break;
			default:
				break;
			}
		}

}
