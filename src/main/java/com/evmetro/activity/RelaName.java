/*
 * Runs the real-name check: the user enters a real name, an ID card number and an SMS code, and
 * the phone number shown comes from the stored user message. Input is validated locally, then
 * posted. On errorCode 0 the stored user message gets driver status "3" and the success page
 * replaces this screen. The get-code button drives a 60-second countdown: a Timer posts one
 * message a second to a Handler on the main thread, which decrements the shared time field and
 * rewrites the button text. That button text doubles as the lock, so a new code can only be
 * requested while it reads strGetCode.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.ReturnMode;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/* 实名认证*/
public class RelaName extends SwipeBackActivity {

	//身份证号验证正则表达式
	public static final String ID_CARD_REGEX = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
	@ViewInject(R.id.ed_name)
	EditText nameEdit;
	@ViewInject(R.id.ed_idcard)
	EditText idCardEdit;
	@ViewInject(R.id.ed_tele)
	TextView phoneText;
	@ViewInject(R.id.ed_code)
	EditText codeEdit;
	@ViewInject(R.id.sumibit)
	Button submitButton;
	@ViewInject(R.id.getcode)
	Button getCodeButton;
	//倒计时
	Timer timer;
	//倒计时的值
	int time;
	Context context;
	// 定义一个获取验证码的按钮的内容字符串——主要用于恢复按钮显示
	private String strGetCode = "获取验证码";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realname);
		setTitle("实名认证");
		finishThisActivity();
		context = this;
		phoneText.setText(Params.getMessage(context).getPhoneNo());
		// Both buttons use the activity as their listener, and widgetClick tells them apart by
		// view id.
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}
	//倒计时
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The timer fires with no initial delay, so the first tick shows "59秒". After 60 ticks
			// time is 0, the label is restored and the timer is cancelled.
			time--;
			getCodeButton.setText(time + "秒");
			if (time == 0) {
				getCodeButton.setText(strGetCode);
				timer.cancel();
			}
		}
	};

	/** 开始计时 */
	private void startTime() {
		// Cancelling any earlier timer keeps a single source of ticks; two timers would decrement
		// time twice per second.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		// 获取验证码并启动計時，每1秒执行一次
		timer = new Timer();
		time = 60;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 向Handler发送消息，执行倒计时
				handler.sendEmptyMessage(0);
			}
		}, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		// Drops queued tick messages so none reaches the button after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		// Checks run in order: the first failing one shows a toast and returns without sending
		// anything.
		case R.id.sumibit:
			// 开始填写认证
			String name = nameEdit.getText().toString().trim();
			if ("".equals(name)) {
				MyToast.showShort(context, "请输入真实姓名!");
				return;
			}
			// Length is counted in UTF-16 chars of the trimmed name.
			if (name.length() > 30) {
				MyToast.showShort(context, "姓名的最大长度为30个字符");
				return;
			}

			String idcard = idCardEdit.getText().toString().trim();
			if ("".equals(idcard)) {
				MyToast.showShort(context, "请输入身份证号码!");
				return;
			}
			// Requires 18 characters: a 6-digit prefix not starting with 0, a year starting 1-9,
			// month 01-12, day 00-31, three digits and a final digit or uppercase X. A lowercase x
			// is rejected.
			if(!Pattern.matches(ID_CARD_REGEX, idcard)){
                MyToast.showShort(context, "请输入正确的身份证号码!");
                return;
            }
			String tele = phoneText.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();
			if ("".equals(code)) {
				MyToast.showShort(context, "请输入验证码!");
				return;
			}

			submitRealName(name, idcard, tele, code);

			break;
		case R.id.getcode:
			// 获取验证码
			String te = phoneText.getText().toString().trim();
			// The only phone check is a length of exactly 11 characters.
			if ("".equals(te) || te.length()!=11) {
				MyToast.showShort(context, "手机号码有误");
				return;
			}
			String strGetCodeBtn = getCodeButton.getText().toString();
			// During a countdown the label reads "N秒", so repeated taps are ignored until the
			// label returns to strGetCode.
			if(!strGetCode.equals(strGetCodeBtn))return;
			// The countdown starts before the SMS request. The failure callback stops it and
			// restores the button.
			startTime();
			sendSmsCode(te);
			break;

		}
	}

	protected void submitRealName(String name, String idcard, String tele,
			String code) {

		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String str) {
				cancel();
				JSONObject object;
				try {
					object = new JSONObject(str);
					// The server description is shown for every response, whether it succeeded or
					// not.
					MyToast.showShort(context, object.getString("description"));
					// If errorCode or description is missing, a JSONException is logged and the
					// user stays on the form.
					int errou = object.getInt("errorCode");
					if (errou == 0) {
						// 0	操作成功
						UserMessgae message = Params.getMessage(context);
						// The status is saved locally, so later reads through Params.getMessage
						// see the verified state.
						message.setDriverStatus("3");
						Params.SaveUserMessgae(context, message.toString());

						// 跳到认证成功页面
						Intent intent = new Intent();
						intent.setClass(context, RelaNameSuccess.class);
						startActivity(intent);
						// Finishing removes the form, so Back from the success page does not
						// return to it.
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
			public void onFailure(String str) {
				cancel(str);
			}
		};

		HttpContent content = new HttpContent(context, result);
		content.postHttp(Parameters.yanzheng(Params.getMessage(context).getUserId(), name, idcard, tele, code));
	}

	/**
	 * 发送验证码
	 */
	private void sendSmsCode(String phone) {

		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String str) {
				// 获取返回的json
				ReturnMode send = JSON.parseObject(str, ReturnMode.class);
				MyToast.showShort(context, send.getDescription());
				send.getErrorCode();
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onFailure(String str) {
				// The timer is stopped and queued ticks are removed before the label is restored;
				// otherwise a pending tick would overwrite strGetCode with a second count.
				if (null != timer) {
					timer.cancel();
				}
				handler.removeMessages(0);
				getCodeButton.setText(strGetCode);
				MyToast.showShort(context, "获取验证码失败");
			}
		};
		HttpContent content = new HttpContent(context, result);
		content.post(Parameters.sendS_M_S(phone, "3"));
	}

}
