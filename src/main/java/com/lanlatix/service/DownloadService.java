/*
 * Downloads a file on the IntentService worker thread and shows its progress in a notification.
 * onHandleIntent reads the url, filename and savePath extras and streams the response into the
 * filename path. It reports progress through a callback that setUpNotification installs to redraw
 * the notification's progress bar. After a full copy, the notification becomes auto-cancel and
 * ApkInstaller gets the file and the current activity; on a non-200 reply or an IO error, the
 * notification is cancelled. Bound clients reach the instance through MyBinder.
 */
package com.lanlatix.service;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.lanlatix.application.AppManager;
import com.lanlatix.fragment.MainActivity;
import com.evmetro.activity.R;
import com.utils.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载文件服务
 */
public class DownloadService extends IntentService {
    /**
     * One id for every notify and cancel, so each update replaces the same notification.
     */
    private final static int NOTIFY_ID = 0;
    private NotificationManager mNotificationManager;
    private MyBinder binder;
    Notification mNotification;

    public interface OnDownLoaderProgressCallBack {
        public void onProgressChanged(int progress, int max);
    }

    /**
     * setUpNotification overwrites this callback on every download, so a callback set earlier by a
     * bound client is replaced.
     */
    public OnDownLoaderProgressCallBack onDownLoaderProgressCallBack;

    public void setOnDownLoaderProgressCallBack(
            OnDownLoaderProgressCallBack onDownLoaderProgressCallBack) {
        this.onDownLoaderProgressCallBack = onDownLoaderProgressCallBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new MyBinder();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class MyBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public DownloadService() {
        super("DownloadService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadUrl = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("filename");
        // filePath is only used to create a directory; the output file is opened from filename
        // alone, so filename must carry the full path.
        final String filePath = intent.getStringExtra("savePath");

        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection con = null;
        // Tells the finally block whether to keep the notification or cancel it.
        boolean done = false;
        try {
            URL url = new URL(downloadUrl);
            con = (HttpURLConnection) url.openConnection();
            if (con.getResponseCode() == 200) {
                is = con.getInputStream();
                File file1 = new File(filePath);
                if (!file1.exists()) {
                    // mkdir creates only the last directory level of filePath.
                    file1.mkdir();
                }
                File file = new File(fileName);
                fos = new FileOutputStream(file);
                // Total size comes from the Content-Length header.
                int max = con.getContentLength();
                int temp;
                byte[] buffer = new byte[1024 * 10];
                int progressNum = 0;
                //通知中心初始化
                setUpNotification();
                final Activity activityContext = AppManager.getAppManager().currentActivity();

                // Byte count at the last progress report.
                int add = progressNum;
                while ((temp = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, temp);
                    progressNum += temp;
                    int temp2 = progressNum - add;
                    // 只要超过了总进度的百分之一就进行更新
                    if (temp2 * 100 / max > 1) {
                        onDownLoaderProgressCallBack.onProgressChanged(
                                progressNum, max);
                        // Same as setting add to progressNum.
                        add += temp2;
                        // 更新通知栏中的进度条
                        Log.v("DownloadService", "------>下载zhong！更新。。。---"
                                + progressNum + "," + max);
                    }
                    Log.v("DownloadService", "------>下载zhong！---"
                            + progressNum + "," + max);
                }
                // Closed before the install step so all bytes are written; the finally block
                // closes the stream again.
                fos.close();
                // Final report draws a full progress bar.
                onDownLoaderProgressCallBack.onProgressChanged(max, max);
                // the finished download stays in the list, no longer as an ongoing one
                mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotificationManager.notify(NOTIFY_ID, mNotification);
                done = true;
                Log.v("DownloadService", "------>下载成功！");
                ApkInstaller.install(fileName, activityContext);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
            // Covers a non-200 reply and any exception after the notification appeared.
            if (!done) {
                mNotificationManager.cancel(NOTIFY_ID);
            }
        }

    }

    private void setUpNotification() {
        final long when = System.currentTimeMillis();
        // Uses the older Notification constructor with an icon, ticker text and timestamp.
        mNotification = new Notification(R.drawable.logo_qq, "开始下载",
                when);
        // Marks it ongoing while the download runs.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        final RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_notification_layout);
        contentView.setTextViewText(R.id.name, "畅行助手正在下载...");
        // Updates the shared RemoteViews and re-posts under NOTIFY_ID so the bar moves.
        setOnDownLoaderProgressCallBack(new OnDownLoaderProgressCallBack() {
            @Override
            public void onProgressChanged(int progress, int max) {
                contentView.setProgressBar(R.id.progressbar, max, progress, false);
                mNotificationManager.notify(NOTIFY_ID, mNotification);
            }
        });
        mNotification.contentView = contentView;
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping opens MainActivity; FLAG_UPDATE_CURRENT reuses any matching pending intent and
        // updates its extras.
        final PendingIntent contentIntent = PendingIntent
                .getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = contentIntent;
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

}
