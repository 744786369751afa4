/*
 * Fetches an image from the given URL with the xUtils HTTP client, shows it in the given ImageView
 * and stores it through Params.SaveHeadImage. downloadFile only queues the GET and returns at
 * once, and all the work happens later in onSuccess. Because onCache returns false, a cached copy
 * is not used as the result.
 */
package com.lanlatix.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lanlatix.httpparams.Params;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownLoadHeadImageTools {
    public static void downloadFile(final Context context, final ImageView imageView, String url) throws Exception {
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CacheCallback<byte[]>() {

            @Override
            public void onCancelled(CancelledException cancelledException) {
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public boolean onCache(byte[] cached) {
                return false;
            }

            @Override
            public void onSuccess(byte[] bytes) {
                // The whole response body is decoded as a single bitmap, and that same Bitmap
                // object is both displayed and handed to SaveHeadImage.
                Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                imageView.setImageBitmap(image);
                Params.SaveHeadImage(context, image);
            }

            @Override
            public void onStatusMessage(String msg) {

            }
        });
    }
}
