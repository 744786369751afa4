/*
 * Fetches a file over HTTP with xUtils and saves its bytes as evmetro/zhukong.bin on external
 * storage. downloadFile starts the request. Its success callback hands the body to
 * getFileFromBytes on a new thread, so the disk write does not run on the callback's thread.
 * Errors and cancellations are dropped without any notice to the caller.
 */
package com.lanlatix.http;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 
 * @Desctriprion 下载蓝牙更新方法zip
 */

public class DownLoadBuletoothVersionzip {
	String listFileName;

	public static void downloadFile(Context context, final String path)
			throws Exception {

		RequestParams params = new RequestParams(path);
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
			public void onSuccess(final byte[] result) {

				new Thread(new Runnable() {
					@Override
					public void run() {
						getFileFromBytes(result, Environment.getExternalStorageDirectory() + "/evmetro/zhukong.bin");

					}

				}).start();

			}

			@Override
			public void onStatusMessage(String arg0) {

			}

		});

	}

	/**
	 * Writes the whole array to outputFile and returns that File. If opening, writing or closing
	 * fails, it deletes the partial file and returns null.
	 */
	public static File getFileFromBytes(byte[] b, String outputFile) {
		File ret = null;
		File filedir = new File(Environment.getExternalStorageDirectory(), "evmetro");
		if (!filedir.exists()) {
			// mkdir creates only this one folder level, so this step helps only when outputFile
			// lies directly inside evmetro.
			filedir.mkdir();
		}
		BufferedOutputStream stream = null;

		try {

			ret = new File(outputFile);
			FileOutputStream fstream = new FileOutputStream(ret);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);

		} catch (Exception e) {
			e.printStackTrace();
			if (ret != null) {
				ret.delete();
			}
			ret = null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					if (ret != null) {
						ret.delete();
					}
					ret = null;
				}
			}
		}
		return ret;
	}

}
