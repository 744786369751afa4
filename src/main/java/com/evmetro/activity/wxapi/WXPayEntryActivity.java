/*
 * Receives the WeChat payment result and reports it to the user. onCreate creates an IWXAPI with
 * the app's WeChat id and hands it the launching intent, and onNewIntent hands over any later
 * intent; the SDK answers through onResp. A pay response shows a toast and finishes the activity,
 * and only success (errCode 0) also posts a DataSyncEvent on the default EventBus.
 */
package com.evmetro.activity.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.event.DataSyncEvent;
import com.lanlatix.application.lanlatixApplication;
import com.evmetro.activity.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String LOG_TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI wxApi;

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		wxApi = WXAPIFactory.createWXAPI(this, lanlatixApplication.WX_APP_ID); // 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi.handleIntent(getIntent(), this);

	};

	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the intent now being handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	};

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (String.valueOf(resp.errCode).equals("0")) {
				Toast.makeText(this, "支付成功！", Toast.LENGTH_SHORT).show();
				DataSyncEvent event = new DataSyncEvent();
				EventBus.getDefault().post(event);
				finish();
			} else if (String.valueOf(resp.errCode).equals("-2")) {
				Toast.makeText(this, "支付取消！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

}
