/*
 * Handles the SMS-code step of phone registration (extra "Type" equal to "2") or of password reset
 * (any other Type), for the phone number passed in the intent. A 60-second countdown starts on
 * entry; a Timer thread sends one message per second to the main-thread handler, which updates the
 * label until it shows the resend text, and tapping that label requests a new code. Submitting
 * checks the code and password, MD5-hashes the password and posts either the register or the
 * forget request. Registration then fetches the profile, saves it and opens MainActivity, while
 * reset returns a result and finishes.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lanlatix.application.AppManager;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.ReturnMode;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.BaseDataService;
import com.lanlatix.view.CleanableEditText;
import com.lanlatix.view.MyToast;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 短信验证码界面
 * 
 * **/
@ContentView(R.layout.registeredtwo)
public class RegisteredTwo extends BaseActivity {

	@ViewInject(R.id.phonenumber)
	TextView phonenumber;

	@ViewInject(R.id.getcode)
	private Button smbit;
	// 获取验证码
	@ViewInject(R.id.times)
	TextView times;

	@ViewInject(R.id.edit_pwd)
	private CleanableEditText edit_pwd;

	@ViewInject(R.id.edit_code)
	private EditText edit_code;

	@ViewInject(R.id.linera)
	LinearLayout mLinearLayoutXieYi;
	@ViewInject(R.id.textxieyix)
	TextView mTextViewAuto;

	@ViewInject(R.id.check)
	ImageView mCheckBoxXieYi;

	/**
	 * Agreement starts accepted; while false, registration submits are ignored and the submit
	 * button is disabled.
	 */
	boolean ischeck = true;
	// 定时器
	Timer timer;
	String phone;
	// 验证码
	private String code;
	private String pwdd;
	Context mContext;
	String Type;
	/**
	 * Shared by timepick, which resets it to 60, and the handler, which counts it down.
	 */
	int seconds;

	/**
	 * Picks title and button text from Type; only registration keeps the agreement row visible.
	 * The countdown starts at once, so resend is unavailable for the first minute.
	 */
	@Override
	public void setView() {

		mContext = this;
		Intent in = getIntent();
		Type = getIntent().getStringExtra("Type");

		if ("2".equals(Type)) {
			setTitle("手机注册");
			smbit.setText("确认注册");
		} else {
			setTitle("重设密码");
			mLinearLayoutXieYi.setVisibility(View.GONE);
		}
		finishThisActivity();
		phone = in.getStringExtra("phone");
		timepick();
	}

	/**
	 * 
	 * 设置定时器
	 * 
	 * **/
	private void timepick() {
		// Cancels any running timer so a resend restart does not leave two timers decrementing the
		// same counter.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		// The first tick fires at delay 0, so the label shows "59秒" right away and reaches 0 after
		// sixty ticks.
		seconds = 60;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's background thread, so view updates are posted to
				// the handler rather than done here.
				handler.sendEmptyMessage(0);
			}
		}, 0, 1000);
	}

	/**
	 * Built during construction on the main thread, so its messages are handled on that thread and
	 * may touch views.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			seconds--;
			times.setText(seconds + "秒");
			// At 0 the label switches to the resend text, which is exactly what the times click
			// case checks before allowing a new request.
			if (seconds == 0) {
				times.setText(sen);
				timer.cancel();
			}
		};

	};

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Drops queued tick messages so none update views after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void initView() {
		times.setOnClickListener(this);
		mTextViewAuto.setOnClickListener(this);
		phonenumber.setText(Params.setHidePhone(phone));
		edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The keyboard "done" action submits just like the submit button.
		edit_pwd.setOnKeyboardDoneListener(new CleanableEditText.OnKeyboardDoneListener() {
			@Override
			public void OnClickKeyboardDone() {
				send();
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.getcode:
			send();
			break;
		case R.id.times:
			// Taps during the countdown are ignored; only the finished label, equal to sen,
			// triggers a new SMS request.
			if (sen.equals(times.getText().toString())) {
				sumbit(phone);
			}
			break;
		case R.id.check:
			if (ischeck) {
				ischeck = false;
				mCheckBoxXieYi.setImageResource(R.drawable.imagecheck2);
				smbit.setBackgroundResource(R.drawable.shape_notclick);
				smbit.setClickable(false);

			} else {
				ischeck = true;
				smbit.setClickable(true);
				mCheckBoxXieYi.setImageResource(R.drawable.imagecheck1);
				smbit.setBackgroundResource(R.drawable.btn_shape);

			}
			break;
		case R.id.textxieyix:
			Intent i = new Intent(mContext, PWebView.class);
			i.putExtra("url", lanlatixApplication.getAgreeMent());
			startActivity(i);
			break;
		}
	}

	/**
	 * 
	 * 调用确认注册接口
	 * **/
	private void send() {
		// 获取验证码
		code = edit_code.getEditableText().toString();
		if ("".equals(code)) {
			MyToast.showShort(mContext, "请输入验证码!");
		} else if (Params.HaveSpace(code)) {
			MyToast.showShort(mContext, "验证码错误,请重新输入!");
		} else {
			// An unchecked agreement blocks registration silently; password reset has no
			// agreement.
			if ("2".equals(Type) && !ischeck) {
				return;
			}
			// 获取密码
			String pwd = edit_pwd.getEditableText().toString();
			// Accepts 6 to 20 characters inclusive, e.g. "abc12" (5) is rejected.
			if (pwd.length() < 6 || pwd.length() > 20) {
				MyToast.showShort(mContext, "密码长度为6到20位");
				return;
			}
			if ("".equals(pwd)) {
				MyToast.showShort(mContext, "请输入密码!");
			} else if (Params.HaveSpace(pwd)) {
				MyToast.showShort(mContext, "密码不能有空格");
			} else {
				// The hash is kept in pwdd because both success handlers later save it with the
				// user data.
				pwdd = MD5.encryption(pwd);
				sumbit(code, pwdd);
			}

		}
	}

	/**
	 * Resend label text, shared between the handler and the click check.
	 */
	private String sen = "重发";

	/**
	 * 
	 * 获取短信验证码接口调用
	 * **/
	private void sumbit(String phone) {

		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onSuccess(String jsonresult) {

				ReturnMode model = JSON
						.parseObject(jsonresult, ReturnMode.class);
				MyToast.showShort(mContext, model.getDescription());
				// Only errorCode 0 restarts the 60-second countdown; otherwise the label keeps the
				// resend text so the user can try again.
				if (model.getErrorCode() == 0) {
					timepick();
				}

			}

			@Override
			public void onFailure(String message) {

			}
		};
		// Type is sent along so the server can tell a registration code from a reset code.
		new HttpContent(mContext, hp)
				.post(Parameters.sendS_M_S(phone, Type));

	}

	/**
	 * 
	 * 确认注册接口提交
	 * **/
	private void sumbit(String code, String pwd) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String jsonresult) {
				cancel();

				try {

					JSONObject jsonObject = new JSONObject(jsonresult);
					// On success the phone and hashed password are saved before branching on Type.
					if (jsonObject.getInt("errorCode") == 0) {
						UserMessgae m = new UserMessgae();
						m.setPhoneNo(phone);
						m.setPassWord(pwdd);
						Params.SaveUserMessgae(mContext, m.toString());
						// Registration continues to the profile request; reset clears the stored
						// header, shows the server message and returns to the caller.
						if ("2".equals(Type)) {
							getPersonMessage();
						} else {
							HideInputer();
							Params.clearHeader(mContext);
							MyToast.showShort(mContext,
									jsonObject.getString("description"));
							Intent in = new Intent();
							in.putExtra("finish", "finish");
							// The caller receives result code 0 with extra "finish" = "finish".
							setResult(0, in);
							finish();
						}
					} else {
						MyToast.showShort(mContext,
								jsonObject.getString("description"));
					}

				} catch (JSONException e) {
					// A malformed response is only logged; the user sees no message.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				// Passes the failure message to the base class for display.
				cancel(message);
			}
		};
		// Type "2" posts the registration request; every other Type posts the forgot-password
		// request with the same three values.
		if ("2".equals(Type))
			new HttpContent(mContext, hp).post(Parameters.Register(phone,
					code, pwd));
		else
			// 忘记密码
			new HttpContent(mContext, hp).post(Parameters.Forget(phone, code,
					pwd));

	}

	/**
	 * 
	 * 隐藏软键盘
	 * **/
	private void HideInputer() {

		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Runs only after a successful registration, turning the new account into a logged-in session.
	 */
	@SuppressWarnings("deprecation")
	/**
	 * 
	 * 注册成功获取个人信息接口
	 * **/
	private void getPersonMessage() {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onSuccess(String jsonresult) {
				// Closes the progress view before the response is parsed.
				dismissView();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort(mContext,
							jsonObject.getString("description"));
					if (jsonObject.getInt("errorCode") == 0) {
						HideInputer();
						// Binds push notifications to the phone number, then finishes every open
						// activity before reading the profile fields.
						JPushInterface.setAlias(mContext, phone, null);
						// 关闭所有页面
						AppManager.getAppManager().finishAllActivity();
						// 返回的用户ID
						String userID = jsonObject.getString("userID");
						// 分享的昵称
						String nickname = jsonObject.getString("nickName");
						// 用户头像
						String headimage = jsonObject.getString("icon");
						// 手机类型
						String deviceType = jsonObject.getString("deviceType");
						// 认证状态
						String driverStatus = jsonObject
								.getString("driverStatus");

						String driverName = jsonObject.getString("driverName");
						UserMessgae userMessgae = new UserMessgae();
						userMessgae.setPhoneNo(phone);
						userMessgae.setPassWord(pwdd);
						userMessgae.setUserId(userID);
						userMessgae.setNickName(nickname);
						userMessgae.setImagePath(headimage);
						userMessgae.setDeviceType(deviceType);
						userMessgae.setDeviceType(deviceType);
						userMessgae.setDriverName(driverName);
						// Overwrites the phone-and-password record saved after registration with
						// the full profile.
						Params.SaveUserMessgae(mContext, userMessgae.toString());

						// Stores the "login" preference as false.
						PreferencesUtils.setBooleanPreference(mContext,
								"login", false);

						// Starts a follow-up data load for the new user ID before MainActivity
						// opens.
						BaseDataService ds = new BaseDataService(mContext,
								userID);
						ds.getModelMessage();
						Intent in = new Intent();
						in.setClass(mContext, MainActivity.class);
						startActivity(in);
						finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String message) {
				dismissView(message);
			}
		};
		// Sends the phone number as both arguments of the profile request.
		new HttpContent(mContext, hp).postHttp(Parameters.PersonMessage(phone,
				phone));
	}

}
