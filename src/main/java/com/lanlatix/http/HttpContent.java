/*
 * Sends JSON strings in the form field jsonStr over HTTPS that trusts only a bundled certificate,
 * and runs a two-step digest exchange before authenticated posts. postHttp reads the "value"
 * preference, where "-1" means no challenge is stored. In that case postForChallenge posts with
 * the not-logged-in header, parses a "Digest " status message, stores the result in "value" and
 * calls postWithDigest. postWithDigest posts with the logged-in header and passes the body to the
 * listener. Login runs the same exchange through loginForChallenge and loginWithDigest. All
 * results reach the caller only through HttpostResult.
 */
package com.lanlatix.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanlatix.application.CarMo;
import com.lanlatix.application.PlateCode;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.classmethod.DigestData;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.WelcomePage;
import com.utils.CommonUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 
 * @Desctriprion http请求
 */

public class HttpContent {

	Context mContext;
	HttpostResult resultListener;
	/**
	 * Counts digest retries for this instance. It starts at 1 and is never reset, so each instance
	 * retries a rejected digest post at most once.
	 */
	int RequestNumbers;

	public HttpContent(Context mContext, HttpostResult resultListener) {
		this.mContext = mContext;
		this.resultListener = resultListener;
		RequestNumbers = 1;
	}

	/** The older form: the encoded body and the header are built again by setRequestParams. */
	public HttpContent(Context mContext, HttpostResult resultListener, String body, String header) {
		this(mContext, resultListener);
	}

	/**
	 * Posts to URL 2 with an empty Authorization header and no challenge step, and does not call
	 * onLoading first.
	 */
	public void post(final String params) {

		RequestParams params1 = new RequestParams(
				lanlatixApplication.getHttpUrl(2));
		setRequestParams(params1, params, "");
		x.http().post(params1, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				resultListener.onFailure("网络出现问题啦~");

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				resultListener.onSuccess(arg0);

			}

			@Override
			public void onStatusMessage(String arg0) {

			}
		});
	}

	public void postHttp(final String params) {
		if (("-1").equals(PreferencesUtils.getStringPreference(mContext,
				"value", "-1"))) {

			postForChallenge(params);
		} else {
			postWithDigest(params);
		}
	}

	public void postLogin(final String params) {
		loginForChallenge(params);
	}

	public void postForChallenge(final String params) {
		RequestParams params1 = new RequestParams(
				lanlatixApplication.getHttpUrl(1));
		setRequestParams(params1, params, Params.IsNoLogin(mContext));
		resultListener.onLoading();
		x.http().post(params1, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				resultListener.onFailure("网络出现问题啦~");

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String arg0) {
				Log.e("onSuccess", arg0);
			}

			@Override
			public void onStatusMessage(String arg0) {

				if (arg0.startsWith("Digest ")) {

					// Drops the 7-character "Digest " prefix and splits the rest on commas, so a
					// comma inside a quoted value would also split it.
					String[] arr1 = arg0.substring(7, arg0.length()).split(",");
					DigestData data = new DigestData();

					for (int i = 0; i < arr1.length; i++) {
						String key;
						String value;
						key = arr1[i].trim();

						if (key.startsWith("realm")) {
							// Each value is cut out by skipping its name plus =" and dropping the
							// final quote. For realm="abc", 7 leading characters and 1 trailing
							// character are removed, which leaves abc. qop=" skips 5 characters,
							// nonce=" skips 7 and opaque=" skips 8.
							value = key.substring(7, key.length() - 1);
							data.setRealm(value);
						}

						if (key.startsWith("qop")) {
							value = key.substring(5, key.length() - 1);
							data.setQop(value);
						}

						if (key.startsWith("nonce")) {
							value = key.substring(7, key.length() - 1);
							data.setNonce(value);
						}

						if (key.startsWith("opaque")) {
							value = key.substring(8, key.length() - 1);
							data.setOpaque(value);
						}
					}
					// The challenge is saved before postWithDigest, so later postHttp calls skip
					// the challenge until the value is reset to "-1".
					PreferencesUtils.setStringPreferences(mContext, "value",
							data.toString());
					postWithDigest(params);
				}
			}
		});

	}

	public void postWithDigest(final String params) {
		RequestParams params1 = new RequestParams(
				lanlatixApplication.getHttpUrl(1));
		setRequestParams(params1, params, Params.IsHaveLogin(mContext));
		resultListener.onLoading();
		x.setIsSecondHttp(true);
		x.http().post(params1, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				resultListener.onFailure("网络出现问题啦~");

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				Log.e("onSuccess", arg0);
				resultListener.onSuccess(arg0);

			}

			@Override
			public void onStatusMessage(String arg0) {
				// On the first status message, the stored challenge is reset to "-1" and postHttp
				// runs again, which fetches a fresh challenge through postForChallenge. A second
				// status message on this instance ends in cleanData with the wrong-password text.
				if (RequestNumbers == 1) {
					RequestNumbers++;
					PreferencesUtils.setStringPreferences(mContext, "value",
							"-1");
					postHttp(params);
				} else {
					cleanData("密码错误");
				}
			}
		});

	}

	/**
	 * 
	 * @Desctriprion 密码错误时清除登录数据并返回欢迎页
	 * @param text
	 */
	public void cleanData(String text) {
		// The toast shows for every text, but the logout below runs only for the wrong-password
		// text.
		MyToast.showShort(mContext, text);
		if ("密码错误".equals(text)) {
			boolean login = PreferencesUtils.getBooleanPreference(mContext,
					"login", true);
			// Logout runs only when the stored login flag is false; a missing flag counts as true.
			// It sets the flag to true, clears the header, the head image and the shared plate and
			// car data, then opens WelcomePage. Finishing the screen casts mContext, so mContext
			// must be an Activity here.
			if (!login) {
				MyToast.showShort(mContext, text);
				PreferencesUtils.setBooleanPreference(mContext, "login", true);
				Params.clearHeader(mContext);
				Params.ExitRemoveHeadImage(mContext);
				PlateCode.getPlateCode().clear();
				CarMo.getCarMo().clear();
				mContext.startActivity(new Intent(mContext, WelcomePage.class));
				((Activity) mContext).finish();
			}
		}
	}

	/**
	 * Parses the challenge the same way as postForChallenge, but continues with loginWithDigest.
	 * Any other status message goes to cleanData, which only shows it as a toast unless it is the
	 * wrong-password text.
	 */
	public void loginForChallenge(final String params) {
		RequestParams params1 = new RequestParams(
				lanlatixApplication.getHttpUrl(1));
		setRequestParams(params1, params, Params.IsNoLogin(mContext));
		resultListener.onLoading();
		x.http().post(params1, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				resultListener.onFailure("网络出现问题啦~");

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String arg0) {
				Log.e("onSuccess", arg0);
			}

			@Override
			public void onStatusMessage(String arg0) {
				if (arg0.startsWith("Digest ")) {

					String[] arr1 = arg0.substring(7, arg0.length()).split(",");
					DigestData data = new DigestData();

					for (int i = 0; i < arr1.length; i++) {
						String key;
						String value;
						key = arr1[i].trim();

						if (key.startsWith("realm")) {
							value = key.substring(7, key.length() - 1);
							data.setRealm(value);
						}

						if (key.startsWith("qop")) {
							value = key.substring(5, key.length() - 1);
							data.setQop(value);
						}

						if (key.startsWith("nonce")) {
							value = key.substring(7, key.length() - 1);
							data.setNonce(value);
						}

						if (key.startsWith("opaque")) {
							value = key.substring(8, key.length() - 1);
							data.setOpaque(value);
						}
					}

					PreferencesUtils.setStringPreferences(mContext, "value",
							data.toString());
					loginWithDigest(params);
				} else {
					cleanData(arg0);
				}
			}
		});

	}

	public void loginWithDigest(String params) {
		RequestParams params1 = new RequestParams(
				lanlatixApplication.getHttpUrl(1));
		setRequestParams(params1, params, Params.IsHaveLogin(mContext));
		resultListener.onLoading();
		x.setIsSecondHttp(true);
		x.http().post(params1, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				resultListener.onFailure("网络出现问题啦~");

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				Log.e("onSuccess", arg0);
				resultListener.onSuccess(arg0);

			}

			@Override
			public void onStatusMessage(String arg0) {
				// Any status message here is reported as a wrong phone number or password. There
				// is no retry, and unlike postWithDigest it neither resets the stored challenge
				// nor clears login data.
				resultListener.onFailure("手机号码或密码有误!");

			}
		});

	}

	/**
	 * Puts the JSON in the jsonStr form field, sets the Authorization header and the device uuid
	 * header, and gives the request TLS built from the bundled certificate.
	 */
	private void setRequestParams(RequestParams params, String jsongStr,
			String auth) {

		params.addBodyParameter("jsonStr", jsongStr);
		params.setHeader("Authorization", auth);
		params.setHeader("uuid", CommonUtils.getOrCreateDeviceId(mContext));
		params.getUri();
		// A new SSLContext is built for every request, so the certificate is read from assets each
		// time.
		SSLContext sslContext = getSSLContext(mContext);

		SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
		params.setSslSocketFactory(sslSocketFactory);
	}

	/**
	 * Holds only the most recently built context; each getSSLContext call overwrites it and none
	 * reads it back.
	 */
	private static SSLContext mSSLContext;

	/**
	 * 只信任 assets 中 disHttps.cer 证书的 SSLContext
	 */
	private static SSLContext getSSLContext(Context context) {
		try {
			CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
			InputStream certInput = context.getAssets().open("disHttps.cer");
			Certificate cert;
			try {
				cert = cerFactory.generateCertificate(certInput);
			} finally {
				certInput.close();
			}

			// The key store is empty apart from this one certificate, so the trust manager accepts
			// only servers whose chain leads to it and not to the system roots.
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			keyStore.setCertificateEntry("trust", cert);

			TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory
					.getDefaultAlgorithm());
			trustFactory.init(keyStore);

			mSSLContext = SSLContext.getInstance("TLS");
			mSSLContext.init(null, trustFactory.getTrustManagers(),
					new SecureRandom());
			return mSSLContext;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * onFailure receives a user-facing message and onSuccess the raw response body. onLoading is
	 * called before each challenge or digest post.
	 */
	public interface HttpostResult {

		public void onFailure(String result);

		public void onSuccess(String result);

		public void onLoading();

		public void onStart();
	}
}
