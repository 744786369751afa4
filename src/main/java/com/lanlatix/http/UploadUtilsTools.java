/*
 * Uploads bitmaps as multipart POSTs to the application's image servers. Each method compresses
 * its bitmap to JPEG at quality 100 in memory, attaches it as a "file" part under strFileName,
 * sets a 10-second connect timeout and posts with xUtils. Errors reach the callback as the fixed
 * text 上传失败, and success delivers the raw response body. The methods differ only in how they build
 * the URL, and the last one sends several images in one request. Cancellation calls neither
 * callback method.
 */
package com.lanlatix.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lanlatix.application.lanlatixApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 
 * @Desctriprion 上传图片方法
 */

public class UploadUtilsTools {

	/**
	 * The URL is the photo-upload base with picturePath appended directly, so picturePath must
	 * supply any separator itself.
	 */
	public static void uploadFileTools(Context context, Bitmap bitmap,
			String strFileName, String picturePath,
			final AsyncHttpResult callback) {

		RequestParams params = new RequestParams(
				lanlatixApplication.getUploadPhotoUrl() + picturePath);
		Log.v("------>11", lanlatixApplication.getUploadPhotoUrl() + picturePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 gives the largest body, and the whole JPEG is held in memory before the
		// request is sent.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());

		params.setMultipart(true);
		params.setConnectTimeout(10000);
		params.addBodyParameter("file", isBm, "image/jpeg", strFileName);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				callback.onFailure("上传失败");

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				callback.onSuccess(arg0);
			}

			@Override
			public void onStatusMessage(String arg0) {
			}
		});

	}

	/**
	 * 
	 * @Desctriprion 上传图片
	 */

	public static void uploadFileImgTools(Context context, Bitmap bitmap,
			String strFileName, String code,
			String reportId, final AsyncHttpResult callback) {

		// Builds base + code + "/" + reportId; with code "A1" and reportId "7", the URL ends in
		// A1/7.
		RequestParams params = new RequestParams(
				lanlatixApplication.getUploadImgUrl() + code + "/" + reportId);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());

		params.setMultipart(true);
		params.setConnectTimeout(10000);
		params.addBodyParameter("file", isBm, "image/jpeg", strFileName);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				callback.onFailure("上传失败");

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				callback.onSuccess(arg0);
			}

			@Override
			public void onStatusMessage(String arg0) {
			}
		});

	}

	public static void uploadNewFileImgTools(Context context, Bitmap bitmap,
			String strFileName, String picturePath, String code, String dw,
			final AsyncHttpResult callback) {

		// Appends picturePath, dw and code in that order, each after a slash; for "p", "d" and "c"
		// the URL ends in /p/d/c.
		RequestParams params = new RequestParams(
				lanlatixApplication.getUploadImgUrlNew() + "/" + picturePath
						+ "/" + dw + "/" + code);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());

		params.setMultipart(true);
		params.setConnectTimeout(10000);
		params.addBodyParameter("file", isBm, "image/jpeg", strFileName);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				callback.onFailure("上传失败");

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				callback.onSuccess(arg0);
			}

			@Override
			public void onStatusMessage(String arg0) {
			}
		});

	}

	public static void uploadNewFilesImgTools(Context context,
			ArrayList<Bitmap> bitmap, String strFileName, String picturePath,
			String code, String dw, final AsyncHttpResult callback) {

		RequestParams params = new RequestParams(
				lanlatixApplication.getUploadImgUrlNew() + "/" + picturePath
						+ "/" + dw + "/" + code);
		// Each bitmap is added as another part named "file" with the same file name, in list
		// order. An empty list posts with no file part and without multipart or the timeout being
		// set.
		for (int i = 0; i < bitmap.size(); i++) {
			Bitmap bm = bitmap.get(i);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());

			params.setMultipart(true);
			params.setConnectTimeout(10000);
			params.addBodyParameter("file", isBm, "image/jpeg", strFileName);

		}
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				callback.onFailure("上传失败");

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				callback.onSuccess(arg0);
			}

			@Override
			public void onStatusMessage(String arg0) {
			}
		});

	}

	/**
	 * Callback for the upload methods. On any error, onFailure gets the fixed text 上传失败 rather
	 * than the library's error.
	 */
	public interface AsyncHttpResult {

		/**
		 * @param result
		 *            http请求响应失败
		 */
		public void onFailure(String result);

		/**
		 * @param result
		 *            http请求成功响应结果
		 */
		public void onSuccess(String result);
	}

}
