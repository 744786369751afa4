/*
 * Starts a phone-number change. It checks the typed password against the stored one, checks that
 * the new number has 11 characters and then asks the server to send an SMS code to it. If the
 * server reports errorCode 0, the number is returned to the caller with result code 0. The
 * keyboard's done key and widgetClick both run validateAndSendCode.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.ReturnMode;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CleanableEditText;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.xutils.view.annotation.ViewInject;

public class UpdatePhone extends SwipeBackActivity {

	@ViewInject(R.id.pwd)
	EditText passwordInput;
	@ViewInject(R.id.phone)
	CleanableEditText phoneInput;
	@ViewInject(R.id.next)
	Button nextButton;
	@ViewInject(R.id.nowphone)
	TextView nowPhoneText;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatephone);
		context = this;
		setTitle("更换手机号");
		finishThisActivity();
		// The current number from the stored user message is shown in the masked form
		// Params.setHidePhone returns.
		nowPhoneText.setText(Params.setHidePhone(Params.getMessage(context)
				.getPhoneNo()));
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		phoneInput.setOnKeyboardDoneListener(new CleanableEditText.OnKeyboardDoneListener() {

			@Override
			public void OnClickKeyboardDone() {
				validateAndSendCode();
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		validateAndSendCode();
	}

	private void validateAndSendCode() {

		// The typed password is hashed with MD5.encryption and compared as-is with the stored
		// getPassWord, so it only matches if the stored value is in that same form.
		String strPwd = MD5.encryption(passwordInput.getText().toString());
		final String phone = phoneInput.getText().toString();
		if (!strPwd.equals(Params.getMessage(context).getPassWord())) {
			MyToast.showShort(context, "密码错误");
			return;
		}

		// Only the length of the trimmed text is checked, not whether it is all digits; the
		// untrimmed text is what gets sent and returned.
		if ("".equals(phone) || 11 != phone.trim().length()) {
			MyToast.showShort(context, "手机号码有误");
		} else {
			// 发送验证码
			sendSmsCode(phone);
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendSmsCode(final String phone) {

		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String t) {
				cancel();
				// The reply is parsed with fastjson into ReturnMode, and its description is shown
				// whatever the errorCode.
				ReturnMode rm = JSON.parseObject(t, ReturnMode.class);
				MyToast.showShort(context, rm.getDescription());
				if (rm.getErrorCode() == 0) {
					Intent intent = new Intent();
					intent.putExtra("phone", phone);
					setResult(0, intent);
					finish();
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
		// This uses post, not postHttp, with the fixed second argument "2"; UpdatePhone2 requests
		// a resend the same way.
		new HttpContent(context, httpResult).post(Parameters.sendS_M_S(phone,
				"2"));
	}

}
