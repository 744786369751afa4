/*
 * Shows the page named by the url extra in a WebView with a progress bar, taking the screen title
 * from each loaded page. Every clicked link loads in the same view, and both the back key and the
 * back area close the screen instead of going back in the page history.
 */
package com.evmetro.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanlatix.view.ProgressWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.pwebview)
public class PWebView2 extends BaseActivity{

	@ViewInject(R.id.mywebview)
	ProgressWebView webView;

	@ViewInject(R.id.webviewprogress)
	ProgressBar progressBar;

	String url;

	@Override
	public void setView() {
		RelativeLayout back = (RelativeLayout) findViewById(R.id.back_lin);
		back.setOnClickListener(this);

	}

	@Override
	public void initView() {
		// No JavaScript setting or bridge is configured here, so pages run with the WebView
		// defaults.
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
					setTitle(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressBar.setProgress(newProgress);
			}
		};
		webView.setWebChromeClient(wvcc);
		webView.setWebViewClient(new WebViewClient() {

			// Returning true after loading in the same view keeps every link inside this screen,
			// whatever its scheme or host.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

	}



	private void closeActivity() {
		finish();
	}

	@Override
	public void widgetClick(View v) {
		closeActivity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
