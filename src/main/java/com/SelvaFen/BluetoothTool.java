/*
 * Stores the application context that BluetoothOrderManager needs, plus the device address and
 * callback for the main page; it opens no link of its own. init must run before
 * BluetoothOrderManager can build its link, and init also starts watching the adapter. connect
 * works through that shared link.
 */
package com.SelvaFen;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.amobletool.bluetooth.le.BluetoothLeClass;
import com.amobletool.bluetooth.le.LeDeviceScanner;

/**
 * 主页自动连接上次的蓝牙屏: 用的是 BluetoothOrderManager 的同一条连接, 连接状态和应答也从那里来。
 */
public class BluetoothTool {
    private static BluetoothTool instance;
    /**
     * Null until init; BluetoothOrderManager reads it through getContext.
     */
    private static Context appContext;

    private String address;
    /**
     * Read by BluetoothOrderManager on every event; while it is null the main page gets nothing.
     */
    private BluetoothCallback callback;

    public interface BluetoothCallback {
        void timeText(String timeText);

        /** 设备信息: 版本, SN, 序列号 */
        void setBuleSn(String version, String sn, String serialNumber);

        void sendMessageResult(String result);

        void scanLeDevicResult(LeDeviceScanner.LeDevice device);

        void isNotConnect();

        void isConnect();

        void BuletoothEnable();
    }

    public static synchronized BluetoothTool getInstance() {
        if (instance == null) {
            instance = new BluetoothTool();
        }
        return instance;
    }

    public static void init(Context context) {
        // Keeping the application context avoids holding on to an activity.
        appContext = context.getApplicationContext();
        BluetoothOrderManager.getInstance().initialize();
    }

    static Context getContext() {
        return appContext;
    }

    public BluetoothAdapter getAdapter() {
        return BluetoothOrderManager.getInstance().getBluetoothAdapter();
    }

    /** 那条共用的连接 */
    public BluetoothLeClass getService() {
        return BluetoothOrderManager.getInstance().getBluetoothLe();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 连接 setAddress 的设备; 结果异步到回调 */
    public boolean connect() {
        BluetoothLeClass link = getService();
        if (link == null || address == null || "".equals(address)) {
            return false;
        }
        // The address comparison ignores case, so "aa:bb…" matches "AA:BB…" and returns true
        // without connecting again.
        if (link.isConnected() && address.equalsIgnoreCase(link.getAddress())) {
            return true;
        }
        // The return value is whatever BluetoothLeClass.connect gives; the outcome itself arrives
        // later through the callbacks.
        return link.connect(address);
    }

    public void setCallback(BluetoothCallback callback) {
        this.callback = callback;
    }

    BluetoothCallback getCallback() {
        return callback;
    }
}
