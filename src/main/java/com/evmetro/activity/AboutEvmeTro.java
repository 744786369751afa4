/*
 * Builds the about screen: shows the version name, loads two HTML string resources into WebViews,
 * and starts an update check on setup. Rows open web pages in PWebView, show an image dialog, open
 * Vehicle or place a phone call. checkUpdate posts the installed version number. On errorCode 0 it
 * reads the reply's url: a non-empty url shows the newest version and passes the details to
 * UpdateManger. An empty url shows a grey "already latest" label. The row click and the setup path
 * send the same request.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.url.UpdateManger;
import com.lanlatix.view.LegendDialogImage;
import com.lanlatix.view.MyToast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于路怒宝
 * 
 */
@ContentView(R.layout.activity_aboutus)
public class AboutEvmeTro extends BaseActivity {

	// 检查更新
	@ViewInject(R.id.r2)
	RelativeLayout updateLayout;
	// 用户协议
	@ViewInject(R.id.r3)
	RelativeLayout agreementLayout;
	// 版本已是最新
	@ViewInject(R.id.text_xianshi)
	TextView updateStatusText;
	// 版本信息
	@ViewInject(R.id.t_version)
	TextView versionText;
	// 官方网站
	@ViewInject(R.id.r4)
	RelativeLayout websiteLayout;
	@ViewInject(R.id.call_rela)
	RelativeLayout callLayout;
	// 欢迎页
	@ViewInject(R.id.textwevview)
	WebView webView;

	@ViewInject(R.id.r35)
	RelativeLayout tiebaLayout;

	@ViewInject(R.id.r351)
	RelativeLayout dialogLayout;
	@ViewInject(R.id.r37)
	RelativeLayout vehicleLayout;
	@ViewInject(R.id.r39)
	RelativeLayout weiboLayout;
	@ViewInject(R.id.textwevview2)
	WebView allianceWebView;
	/**
	 * Created on the first tap of the r351 row and reused for later taps.
	 */
	private LegendDialogImage legendDialog;
	// 是否是手动检查更新
	private boolean isDidClickUpdate = false;

	@Override
	public void setView() {
		setTitle("关于路怒宝");
		finishThisActivity();
		// 检查更新
		checkUpdateQuietly();
		try {
			// Reading the version name may throw; the catch means a failure only leaves the
			// version label unset.
			versionText.setText("v" + Params.getVersionName(mContext));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null encoding is passed, and the charset is given in the MIME type instead.
		webView.loadData(getString(R.string.hello), "text/html; charset=UTF-8",
				null);
		allianceWebView.loadData(getString(R.string.lianmeng),
				"text/html; charset=UTF-8", null);
	}

	/**
	 * Wraps checkUpdate so that an exception thrown while building the request is logged and does
	 * not stop setView.
	 */
	private void checkUpdateQuietly() {
		try {
			checkUpdate();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		updateLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		websiteLayout.setOnClickListener(this);
		tiebaLayout.setOnClickListener(this);
		vehicleLayout.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// The manual check sends the same request as the one at setup and also sets the flag.
		case R.id.r2: {
			// 检查更新
			isDidClickUpdate = true;
			try {
				checkUpdate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;
		case R.id.r3:
			// 用户协议
			intent = new Intent(mContext, PWebView.class);
			intent.putExtra("url", lanlatixApplication.getAgreeMent());
			startActivity(intent);
			break;
		case R.id.r35:
			intent = new Intent(mContext, PWebView.class);
			intent.putExtra("url", "http://tieba.baidu.com/f?kw=%C2%B7%C5%AD%B1%A6&fr=ala0&tpl=5");
			startActivity(intent);
			break;
		case R.id.r4:
			// 官方网站
			intent = new Intent(mContext, PWebView.class);
			intent.putExtra("url", "http://www.appsite.example/");
			startActivity(intent);
			break;
		case R.id.r351:
			// The dialog is built once and shown again on later taps.
			if (legendDialog == null) {
				legendDialog = new LegendDialogImage(
						mContext, R.style.mmdialog,
						R.drawable.xz);
			}
			legendDialog.show();
			break;

		case R.id.r37:
			startActivity(new Intent(mContext, Vehicle.class));
			break;
		case R.id.r39:
			 intent = new Intent(mContext, PWebView.class);
			intent.putExtra("url", "http://weibo.com/u/1000000000?refer_flag=1001030201_&is_all=1");
			startActivity(intent);
			break;

		case R.id.call_rela:
			// Without call permission a toast is shown and no call is attempted.
			if (!Params.isCALLPHONE(mContext)) {
				MyToast.showShort(mContext,
						getResources().getString(R.string.nophone));
				return;
			}
			try {
				// ACTION_CALL dials the number directly. If starting the call throws, a toast is
				// shown instead.
				Intent call = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" + "4000000000"));
				startActivity(call);
			} catch (Exception e) {
				e.printStackTrace();
				MyToast.showShort(mContext, "无法拨打电话");
			}
		// The call case has no break and runs on into default, which only breaks.
		default:
			break;
		}
	}

	/**
	 * 检查更新
	 * 
	 * @throws Exception
	 */
	private void checkUpdate() throws Exception {
		// onStart, onLoading and onFailure are empty, so the check shows no progress and a failed
		// request gives no message.
		HttpContent.HttpostResult resultCallBack = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// A non-zero errorCode leaves the status label as it is.
					if (object.getInt("errorCode") == 0) {
						String versionNo = object.getString("serialNumber");
						String url = object.getString("url");
						String versionLog = object.getString("log");
						String version = object.getString("version");
						try {
							// serialNumber goes through Integer.parseInt; a non-numeric value
							// throws, and the inner catch logs it.
							if (!"".equals(url)) {
								updateStatusText.setText("最新版本:v"+version);
								UpdateManger manger = new UpdateManger(mContext);
								manger.checkUpdateInfo(url, versionLog,version,
										Integer.parseInt(versionNo),
										false, false);

							} else {
								// Grey text marks that there is nothing to install.
								updateStatusText.setText("已是最新版本");
								updateStatusText.setTextColor(Color.parseColor("#c0c0c0"));
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
			}
		};
		// The installed version number is turned into a string by concatenation with an empty
		// string.
		new HttpContent(mContext, resultCallBack).postHttp(Parameters
				.updateApp("" + Params.getVersionNmber(mContext), "0"));
	}
}
