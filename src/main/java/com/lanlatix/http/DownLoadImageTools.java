/*
 * Downloads an image and shows it in the given ImageView. The address is the application's upload
 * base with the given path appended, and the response bytes are decoded into a Bitmap. Network
 * errors and cancellations leave the view as it was.
 */
package com.lanlatix.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lanlatix.application.lanlatixApplication;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 
 * @Desctriprion 下载图片
 */

public class DownLoadImageTools {

	public static void downloadFile(Context context, String path,
			ImageView image) throws Exception {
		RequestParams params = new RequestParams(lanlatixApplication
				.getUploadMethod() + path);
		x.http().get(params, new Callback.CacheCallback<byte[]>() {

			@Override
			public boolean onCache(byte[] arg0) {
				return false;
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(byte[] result) {
				// decodeByteArray returns null for bytes it cannot decode, so in that case the
				// view is cleared rather than left unchanged.
				Bitmap bm = BitmapFactory.decodeByteArray(result, 0,
						result.length);
				image.setImageBitmap(bm);

			}

			@Override
			public void onStatusMessage(String arg0) {

			}

		});

	}

}
