/*
 * Verifies a new phone number with an SMS code. The number comes from the "phone" extra and is
 * shown masked while a 60-second countdown runs. A Timer thread sends an empty message every
 * second to a Handler, which decrements the counter and updates the label; at zero it shows the
 * resend label and stops the timer. Tapping that label restarts the countdown and requests a new
 * code. Submitting posts the code with the userId and phone; on errorCode 0 the new number is
 * saved into the locally stored user message and result 0 is returned with "ok".
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.ReturnMode;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CleanableEditText;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class UpdatePhone2 extends SwipeBackActivity {
	@ViewInject(R.id.times)
	TextView timesText;
	@ViewInject(R.id.nowphone)
	TextView nowPhoneText;
	String phone;
	Context context;
	Timer countdownTimer;
	/**
	 * Seconds left. It is set to 60 by startCountdown and only decremented in the handler.
	 */
	int countdown;
	@ViewInject(R.id.getcode)
	private Button getCodeButton;
	@ViewInject(R.id.edit_code)
	private CleanableEditText codeInput;

	/**
	 * Also acts as the resend flag: a tap on the timer view only resends while its text equals
	 * this label.
	 */
	String resendLabel = "重发";

	/**
	 * The Handler is created without a Looper argument while the activity is being constructed, so
	 * it runs on the main thread and may touch views from timer ticks.
	 */
	final Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The first tick arrives at once, so the label shows 59 immediately and reaches 0
			// after about 59 seconds.
			countdown--;
			timesText.setText(countdown + "秒");
			if (countdown == 0) {
				timesText.setText(resendLabel);
				timesText.setTextColor(context.getResources().getColor(
						R.color.chengsu));
				countdownTimer.cancel();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatephone2);
		context = this;
		setTitle("验证手机");
		finishThisActivity();
		phone = getIntent().getStringExtra("phone");
		nowPhoneText.setText(Params.setHidePhone(phone));
		startCountdown();
		timesText.setOnClickListener(this);
		codeInput.setOnKeyboardDoneListener(new CleanableEditText.OnKeyboardDoneListener() {

			@Override
			public void OnClickKeyboardDone() {
				checkAndVerify();
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.getcode:
			checkAndVerify();
			break;
		case R.id.times:
			// Taps while the countdown is running show a number, not the label, so they are
			// ignored.
			if (resendLabel.equals(timesText.getText().toString())) {
				// The countdown restarts before the request, so the label stops reading as the
				// resend label at once and a second tap cannot send again.
				startCountdown();
				timesText.setTextColor(context.getResources().getColor(
						R.color.ziti));
				requestCode(phone);
			}
			break;
		}
	}

	// 倒计时
	private void startCountdown() {
		// Without cancelling the old timer, two timers would each send ticks and the counter would
		// drop two per second.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		countdownTimer = new Timer();
		countdown = 60;
		// Zero delay with a 1000 ms period gives one tick per second, starting now.
		countdownTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				countdownHandler.sendEmptyMessage(0);
			}
		}, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		// Pending ticks are dropped so the handler does not update views after the activity is
		// gone.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 检查并提交验证码
	private void checkAndVerify() {
		String strCode = codeInput.getEditableText().toString();
		// Only blank input is rejected; the code's length and format are left to the server.
		if ("".equals(strCode.trim())) {
			MyToast.showShort(context, "验证码有误");
		} else {
			verifyCode(strCode);
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestCode(final String insertPhone) {
		
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String t) {
				// No cancel() here, because onLoading does not start loading() for this request.
				ReturnMode rm = JSON.parseObject(t, ReturnMode.class);
				MyToast.showShort(context, rm.getDescription());
			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onFailure(String poiName) {
				// the countdown stops and 重发 can be tapped again
				if (countdownTimer != null) {
					countdownTimer.cancel();
				}
				// Queued ticks are removed so they cannot overwrite the resend label set below or
				// push the counter further down.
				countdownHandler.removeMessages(0);
				timesText.setText(resendLabel);
				timesText.setTextColor(context.getResources().getColor(
						R.color.chengsu));
				MyToast.showShort(context, "获取验证码失败");
			}
		};
		new HttpContent(context, httpResult).post(Parameters.sendS_M_S(
				insertPhone, "2"));

	}

	/**
	 * 根据验证码 提交手机号
	 */
	private void verifyCode(final String strCode) {
		
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {
				
			}

			@Override
			public void onSuccess(String t) {
				cancel();
				try {
					JSONObject json = new JSONObject(t);
					MyToast.showShort(context, json.getString("description"));
					if (json.getInt("errorCode") == 0) {
						UserMessgae um = Params.getMessage(context);
						// The number saved is the one passed in the intent, not anything read from
						// the reply.
						um.setPhoneNo(phone);
						Params.SaveUserMessgae(context, um.toString());
						Intent intent = new Intent();
						intent.putExtra("ok", "ok");
						setResult(0, intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String poiName) {
				cancel(poiName);
			}
		};
		new HttpContent(context, httpResult).postHttp(Parameters
				.UpdatePhone(Params.getMessage(context).getUserId(), strCode,
						phone));

	}
}
