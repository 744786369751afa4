/*
 * Long-running service that watches connectivity broadcasts and shows a toast when the device goes
 * from having an active network to having none. On Android O and later it runs in the foreground
 * with a minimum-importance notification. onCreate seeds the last known state and registers the
 * receiver, and onDestroy unregisters it. START_STICKY asks the system to recreate the service
 * after it is killed.
 */
package com.lanlatix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.evmetro.activity.R;
import com.generalclass.T;

/**
 * 网络状态服务: MainActivity 启动后常驻 (O 以上为前台服务), 网络断开时提示用户。
 */
public class NetService extends Service {

    private static final int NOTIFY_ID = 1001;
    private static final String CHANNEL_ID = "net_service";

    /**
     * Last known state, so only a change from connected to disconnected is announced; staying
     * offline or reconnecting shows nothing.
     */
    private boolean connected = true;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean now = isNetworkAvailable();
                // Example: connected true and now false shows the toast. A second broadcast while
                // still offline has connected false and stays silent.
                if (connected && !now) {
                    T.showShort(context, "网络连接已断开，请检查网络设置");
                }
                connected = now;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // On O and later the channel has to exist before the notification passed to
        // startForeground can be posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            startForeground(NOTIFY_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo_qq)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("正在运行")
                    .build());
        }
        // Seeded before registering, so the first broadcast compares with the real state rather
        // than the default true.
        connected = isNetworkAvailable();
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(netReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
