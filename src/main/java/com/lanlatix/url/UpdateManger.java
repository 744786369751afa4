/*
 * Prompts for a new app version and, once the user accepts, fetches the package in one of two
 * ways: in the background through DownloadService, or on a worker thread with a progress dialog
 * before installing it. checkUpdateInfo must run first, because it sets apkUrl and apkFile, which
 * every later step reads. The worker thread reports progress through the main-thread handler. The
 * cancelled flag is shared between the dialog's cancel button and the read loop.
 */
package com.lanlatix.url;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evmetro.activity.R;
import com.generalclass.T;
import com.lanlatix.application.MyThread;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.DownloadService;
import com.lanlatix.view.UpdateAppDialog;
import com.utils.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 提示新版本, 下载安装包并安装。
 */
public class UpdateManger {

	private final Context mContext;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private String apkUrl;
	private File apkFile;
	private UpdateAppDialog downloadDialog;
	/**
	 * Volatile because the main thread sets it while the worker's read loop polls it.
	 */
	private volatile boolean cancelled;
	/**
	 * Stops againDownload from starting a second transfer while one is still running.
	 */
	private boolean downloading;

	public UpdateManger(Context context) {
		this.mContext = context;
	}

	/**
	 * @param url          新版本安装包地址
	 * @param log          更新说明
	 * @param version      新版本名
	 * @param serialNumber 新版本号; 不大于已安装的版本号时不提示 (0 不比较)
	 * @param silent       可选更新: 可以"以后再说", 确认后在后台下载 (DownloadService, 通知栏显示进度);
	 *                     否则为必须更新: 提示不能取消, 在前台下载 (UpdateAppDialog 显示进度, 失败可重试)
	 * @param notice       只是通知: 显示 log, 不下载
	 */
	public void checkUpdateInfo(String url, String log, String version, int serialNumber,
			final boolean silent, boolean notice) {
		if (notice) {
			T.showShort(mContext, log);
			return;
		}
		// A serial number of 0 or less skips the check. If reading the installed version throws,
		// the prompt still shows. Example: serialNumber 12 with version 12 installed returns here.
		if (serialNumber > 0) {
			try {
				if (serialNumber <= Params.getVersionNmber(mContext)) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		apkUrl = url;
		// getExternalFilesDir can return null when shared storage is unavailable; the app's
		// internal files dir is used instead.
		File dir = mContext.getExternalFilesDir("apk");
		if (dir == null) {
			dir = new File(mContext.getFilesDir(), "apk");
		}
		apkFile = new File(dir, "update_" + version + ".apk");

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("发现新版本 v" + version);
		builder.setMessage(log);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (silent) {
					downloadInBackground();
				} else {
					showDownloadDialog();
				}
			}
		});
		if (silent) {
			builder.setNegativeButton("以后再说", null);
		}
		// A mandatory update has no negative button and cannot be dismissed with back.
		builder.setCancelable(silent);
		builder.create().show();
	}

	private void downloadInBackground() {
		apkFile.getParentFile().mkdirs();
		Intent intent = new Intent(mContext, DownloadService.class);
		intent.putExtra("url", apkUrl);
		intent.putExtra("savePath", apkFile.getParent());
		intent.putExtra("filename", apkFile.getPath());
		mContext.startService(intent);
		T.showShort(mContext, "正在后台下载新版本");
	}

	private void showDownloadDialog() {
		downloadDialog = new UpdateAppDialog(mContext, R.style.mmdialog);
		downloadDialog.setCancelable(false);
		downloadDialog.setOncancleListener(new UpdateAppDialog.onCancle() {
			@Override
			public void cancle() {
				cancelled = true;
			}

			@Override
			public void againDownload() {
				if (!downloading) {
					download();
				}
			}
		});
		downloadDialog.show();
		downloadDialog.setCancleVisible(false);
		download();
	}

	private void download() {
		// Reset on each attempt, so a retry after a cancel can run.
		cancelled = false;
		downloading = true;
		downloadDialog.setProGress(0);
		MyThread.getExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				final boolean success = fetch();
				handler.post(new Runnable() {
					@Override
					public void run() {
						downloading = false;
						// A cancelled transfer leaves a partial file behind, which is deleted
						// here.
						if (cancelled) {
							apkFile.delete();
						} else if (success) {
							downloadDialog.dismiss();
							// Requires mContext to be an Activity.
							ApkInstaller.install(apkFile.getPath(), (Activity) mContext);
						} else {
							T.showShort(mContext, "下载失败，请重试");
						}
					}
				});
			}
		});
	}

	/** 下载到 apkFile, 进度显示在 downloadDialog; 完整下载返回 true */
	private boolean fetch() {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(apkUrl).openConnection();
			if (con.getResponseCode() != 200) {
				return false;
			}
			apkFile.getParentFile().mkdirs();
			// This is -1 when the server sends no length, and the progress then stays at 0.
			int max = con.getContentLength();
			InputStream is = con.getInputStream();
			FileOutputStream fos = new FileOutputStream(apkFile);
			try {
				byte[] buffer = new byte[1024 * 10];
				int count;
				long done = 0;
				int shown = 0;
				while (!cancelled && (count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
					done += count;
					if (max > 0) {
						// Example: 5,242,880 of 10,485,760 bytes gives 50. Posting only when the
						// percent changes keeps it to about 100 posts.
						final int percent = (int) (done * 100 / max);
						if (percent != shown) {
							shown = percent;
							handler.post(new Runnable() {
								@Override
								public void run() {
									downloadDialog.setProGress(percent);
								}
							});
						}
					}
				}
			} finally {
				fos.close();
				is.close();
			}
			// A loop ended by a cancel returns false even though the streams closed normally.
			return !cancelled;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
