/*
 * Edits either the user's nickname or, when the "isPhone" extra is true, a contact phone number,
 * starting from the text in the "nickname" extra. The keyboard's done key and widgetClick both go
 * through submitInput. Unchanged text just closes the screen. In phone mode the text is returned
 * with result code 3 and no request is made. In nickname mode the text is validated, posted, saved
 * into the locally stored user message and returned with result code 0.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.lanlatix.bean.UserMessgae;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CleanableEditText;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class UpdateNickName extends SwipeBackActivity {

	@ViewInject(R.id.nickname)
	CleanableEditText nicknameInput;
	/**
	 * Set on each submit and read again in onSuccess, so the value saved is the one that was sent.
	 */
	String inputNickName = "";
	/**
	 * Baseline for the change check in submitInput; it is replaced by the intent extra in
	 * onCreate.
	 */
	private String originalNickName = "";
	// 是否为联系人电话编辑模式
	private boolean isPhoneMode = false;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname);
		context = this;
		setTitle("昵称");
		finishThisActivity();
		// Any exception while reading extras or setting up the input is swallowed, and the
		// done-key listener below is still installed.
		try {
			originalNickName = getIntent().getStringExtra("nickname");
			isPhoneMode = getIntent().getBooleanExtra("isPhone", false);
			if (isPhoneMode) {
				setTitle("联系人电话");
				// Phone mode switches to a numeric keyboard and clears the hint.
				nicknameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				nicknameInput.setHint("");
			}
			nicknameInput.setText(originalNickName);
		} catch (Exception e) {
		}
		nicknameInput
				.setOnKeyboardDoneListener(new CleanableEditText.OnKeyboardDoneListener() {

					@Override
					public void OnClickKeyboardDone() {
						submitInput();

					}
				});
	}

	@Override
	public void widgetClick(View v) {
		submitInput();
	}

	private void submitInput() {

		inputNickName = nicknameInput.getText().toString();
		// 判断是否改变
		if (!originalNickName.equals(inputNickName)) {
			// 联系人电话编辑模式
			if (isPhoneMode) {
				if ("".equals(inputNickName.trim())) {
					MyToast.showShort(context, "请输入电话");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("nick", inputNickName);
				// Result code 3 marks a phone-mode result, while 0 marks a saved nickname; both
				// carry the text under "nick".
				setResult(3, intent);
				finish();
				return;
			}
			// 输入合法性
			if ("".equals(inputNickName.trim())) {
				MyToast.showShort(context, "请输入昵称");
			} else if (inputNickName.length() < 2 || inputNickName.length() > 20) {
				MyToast.showShort(context, "昵称的长度为2到20个字符");
			} else {
				updateNickName(inputNickName);
			}
		} else {
			finish();
		}

	}

	/**
	 * 保存用户昵称
	 */
	private void updateNickName(final String str) {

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
					// The local copy is changed only on errorCode 0; the server's description is
					// shown in every case.
					if (json.getInt("errorCode") == 0) {
						// 修改本地
						UserMessgae um = Params.getMessage(context);
						um.setNickName(inputNickName);
						// The updated user message is stored as the string its toString() returns.
						Params.SaveUserMessgae(context, um.toString());
						Intent intent = new Intent();
						intent.putExtra("nick", inputNickName);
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
				.UpdateNickName(Params.getMessage(context).getUserId(), str));

	}
}
