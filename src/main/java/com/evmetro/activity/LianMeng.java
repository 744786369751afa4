/*
 * Shows a fixed HTML page from a string resource in a WebView. Tapping the r2 row opens PWebView2
 * with a web address passed in the url extra.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_lianmeng)
public class LianMeng extends BaseActivity {
	@ViewInject(R.id.textwevview)
	WebView mWebView;

	@ViewInject(R.id.r2)
	RelativeLayout click;

	@Override
	public void setView() {

		setTitle("\u5173\u4e8e\u8def\u6012\u5b9d\u8054\u76df");
		finishThisActivity();
		// The MIME type carries the charset so the resource's non-ASCII text is decoded as UTF-8;
		// the separate encoding argument is null.
		mWebView.loadData(
				getString(R.string.lianmeng),
				"text/html; charset=UTF-8", null);
	}

	@Override
	public void initView() {
		click.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.r2:

			Intent mIntent = new Intent(mContext, PWebView2.class);
			mIntent.putExtra("url", "http://tieba.baidu.com/f?kw=%C2%B7%C5%AD%B1%A6&fr=ala0&tpl=5");
			startActivity(mIntent);
			break;

		default:
			break;
		}

	}
}
