/*
 * Lets the user type or scan a code and asks the server to unbind it, then hands the outcome back
 * to the screen that opened this one. Tapping the scan row first checks camera permission and then
 * starts CaptureActivity with request code 1. onActivityResult copies the scanned "result" extra
 * into the text field. The confirm button sends the field's text through unbind. A reply with
 * errorCode 0 sets result code 0 with a boolean extra and closes the activity.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatix.capturescrencode.CaptureActivity;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/*
 * 解绑 扫描活动
 */
public class A_saomiao extends SwipeBackActivity {

	// 扫描入口
	@ViewInject(R.id.linsm)
	LinearLayout scanLayout;

	/**
	 * The code to unbind, filled in by hand or from a scan result; the confirm button reads it.
	 */
	@ViewInject(R.id.editText1)
	EditText codeInput;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a_saomiao);
		setTitle("扫描解绑");
		context = this;
		// Both views use the activity as their click listener, and the taps are handled in
		// widgetClick.
		scanLayout.setOnClickListener(this);
		findViewById(R.id.sureaply).setOnClickListener(this);
		finishThisActivity();
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.linsm:
			// 二维码扫描
			if (!Params.isCAMERA(context)) {
				MyToast.showShort(context,
						getResources().getString(R.string.nocamin));
				return;
			}
			// Request code 1 is the value onActivityResult checks before it accepts a scan result.
			startActivityForResult(new Intent(context, CaptureActivity.class),
					1);
			break;
		case R.id.sureaply:
			// Empty input is ignored with no message.
			if (!"".equals(codeInput.getText().toString())) {
				unbind(codeInput.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 解绑接口
	 */
	protected void unbind(String carId) {
		HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject object = new JSONObject(result);
					MyToast.showShort(context,
							object.getString("description"));
					// The server's description is toasted whatever the outcome, and only errorCode
					// 0 returns a result and closes the screen.
					if (object.getInt("errorCode") == 0) {
						Intent intent = new Intent();
						intent.putExtra("true", true);
						setResult(0, intent);
						finish();
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON only logs a stack trace, and the user stays
					// on the screen.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				cancel(error);
			}
		};
		new HttpContent(context, callback).postHttp(Parameters.unbind(carId));
	}

	/**
	 * 接收扫描结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so any return under request 1 that carries data is
		// accepted; a missing "result" extra leaves the field as it was.
		if (requestCode == 1 && data != null)// 扫描二维码
		{
			String result = data.getStringExtra("result");
			if (result != null)
				codeInput.setText(result);
		}
	}
}
