/*
 * Runs an HTTP call through HttpContent and relays its callbacks to a HttpResultListener, tagging
 * each with requestId so one listener can tell concurrent requests apart. Along the way it drives
 * the activity's loading UI. The activity must be a BaseAc, or the cast throws ClassCastException.
 */
package com.utils;

import android.app.Activity;

import com.callback.HttpResultListener;
import com.lanlatix.base.BaseAc;
import com.lanlatix.http.HttpContent;

public class HttpHelper {
	public static void request(Activity activity, final int method, final int requestId,
			String httpParameter, final HttpResultListener listener) {
		final BaseAc baseAc = (BaseAc) activity;
		HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
				listener.httpOnStart(requestId);
			}

			@Override
			public void onLoading() {
				// The activity's loading indicator is shown before the listener hears of the load,
				// and success or failure cancels it before the listener runs.
				baseAc.loading();
				listener.httpOnLoading(requestId);
			}

			@Override
			public void onSuccess(String result) {
				baseAc.cancel();
				listener.httpOnSuccess(result, requestId);
			}

			@Override
			public void onFailure(String result) {
				// The failure text also goes to cancel(result), so the activity can show it.
				baseAc.cancel(result);
				listener.httpOnFailure(result, requestId);
			}
		};
		// method 1 uses postLogin, 2 uses post and 0 uses postHttp. Any other value sends nothing,
		// and the listener is never called.
		if (method == 1) { // login
			new HttpContent(baseAc, httpostResult).postLogin(httpParameter);
		} else if (method == 2) { // post
			new HttpContent(baseAc, httpostResult).post(httpParameter);
		} else if (method == 0) {
			new HttpContent(baseAc, httpostResult).postHttp(httpParameter);
		}
	}
}
