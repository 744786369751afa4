/*
 * Keeps one process-wide BLE link, built lazily from the context that BluetoothTool.init stores,
 * and turns its link events, incoming bytes and scan ticks into calls on two listeners: the
 * OrderCallback set here and the callback BluetoothTool holds. Incoming notifications collect in a
 * buffer and are split at newlines. Each complete line is either a device-info reply, parsed into
 * version, SN and serial number, or a generic result kept in Constant.RESULT. Link up, link down
 * and adapter off each update the Constant flags before notifying. initialize must run to start
 * watching the adapter switch.
 */
package com.SelvaFen;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.amobletool.bluetooth.le.BluetoothLeClass;
import com.amobletool.bluetooth.le.LeScanner;
import com.lanlatix.constant.Constant;

import java.nio.charset.Charset;

/**
 * 蓝牙屏的连接: 持有唯一的一条 BLE 连接 (BluetoothTool 和 BluetoothOrderSender 用的也是它), 扫描设备,
 * 把连接状态和屏幕的应答交给 OrderCallback (蓝牙设置页) 和 BluetoothTool 的回调 (主页)。回调都在主线程。
 */
public class BluetoothOrderManager {
    private static final String TAG = "BluetoothOrderManager";
    /** 屏幕的应答是 ASCII 文本, 每条以换行结束, 一条可能分几次通知到达 */
    public static final char REPLY_END = '\n';
    /** 设备信息应答 (回答指令 1): "INFO,版本,SN,序列号" */
    public static final String REPLY_INFO = "INFO,";
    /**
     * Handed to LeScanner; onScanTick then reports the seconds still left.
     */
    private static final int SCAN_SECONDS = 10;
    /**
     * ISO-8859-1 maps each byte to exactly one char, so a reply split across notifications never
     * breaks a character in the buffer.
     */
    private static final Charset REPLY_CHARSET = Charset.forName("ISO-8859-1");

    private static BluetoothOrderManager instance;

    private final Context context;
    private BluetoothLeClass bluetoothLe;
    private LeScanner leScanner;
    private OrderCallback orderCallback;
    /**
     * Holds the start of a reply whose newline has not arrived yet.
     */
    private final StringBuilder replyBuffer = new StringBuilder();
    /**
     * Keeps a repeated initialize call from registering the receiver a second time.
     */
    private boolean receiverRegistered;

    public interface OrderCallback {
        /** 屏幕的每条应答 (设备信息除外): OKL, OKR, Success, FaiL… */
        void sendMessageResult(String result);

        void isConnect();

        void isNotConnect();

        /** 蓝牙没有打开, 或被关掉了 */
        void BuletoothEnable();

        /** 设备信息: 版本, SN, 序列号 */
        void setBuleSn(String version, String sn, String serialNumber);

        /** 扫描进度文字, "" 表示扫描结束 */
        void timeText(String text);

        void scanLeDevicResult(LeScanner.LeDevice device);
    }

    /** Context 来自 BluetoothTool.init (主页启动时调用); 在那之前没有蓝牙 */
    public static synchronized BluetoothOrderManager getInstance() {
        // An instance built before BluetoothTool.init had no context and is replaced; once one has
        // a context it is kept for good.
        if (instance == null || instance.context == null) {
            instance = new BluetoothOrderManager(BluetoothTool.getContext());
        }
        return instance;
    }

    /**
     * With a null context or a failed BluetoothLeClass.initialize, bluetoothLe stays null and
     * leScanner is never made, so the getters return null, initialize returns false and
     * scanLeDevice does nothing.
     */
    private BluetoothOrderManager(Context context) {
        this.context = context;
        if (context == null) {
            return;
        }
        bluetoothLe = new BluetoothLeClass(context);
        if (!bluetoothLe.initialize()) {
            bluetoothLe = null;
            return;
        }
        bluetoothLe.setOnLinkListener(new BluetoothLeClass.OnLinkListener() {
            @Override
            public void onConnected() {
                // Drops any half line left from an earlier link so it is not glued to the first
                // new reply.
                replyBuffer.setLength(0);
                linkUp();
            }

            @Override
            public void onDisconnected() {
                linkDown();
            }

            @Override
            public void onDataAvailable(byte[] data) {
                replyBuffer.append(new String(data, REPLY_CHARSET));
                int end;
                // Example: chunks "OK" then "L\nINF" give the reply "OKL" and leave "INF" buffered
                // until its own newline arrives.
                while ((end = replyBuffer.indexOf(String.valueOf(REPLY_END))) >= 0) {
                    // trim also removes a '\r', so CRLF endings work; lines that are empty after
                    // trimming are skipped.
                    String reply = replyBuffer.substring(0, end).trim();
                    replyBuffer.delete(0, end + 1);
                    if (reply.length() > 0) {
                        reply(reply);
                    }
                }
            }
        });
        // Scan events go only to orderCallback, never to the BluetoothTool callback.
        leScanner = new LeScanner(bluetoothLe.getAdapter(), SCAN_SECONDS, new LeScanner.OnScanListener() {
            @Override
            public void onScanTick(int secondsLeft) {
                if (orderCallback != null) {
                    orderCallback.timeText("正在搜索设备 " + secondsLeft + "s");
                }
            }

            @Override
            public void onScanStopped() {
                if (orderCallback != null) {
                    orderCallback.timeText("");
                }
            }

            @Override
            public void onLeDevice(LeScanner.LeDevice device) {
                if (orderCallback != null) {
                    orderCallback.scanLeDevicResult(device);
                }
            }
        });
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothLe == null ? null : bluetoothLe.getAdapter();
    }

    public BluetoothLeClass getBluetoothLe() {
        return bluetoothLe;
    }

    /** 开始监听蓝牙开关; 没有蓝牙时为 false */
    public boolean initialize() {
        if (bluetoothLe == null) {
            return false;
        }
        if (!receiverRegistered) {
            // Uses the application context, so the receiver is not tied to any activity.
            context.getApplicationContext().registerReceiver(adapterReceiver,
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiverRegistered = true;
        }
        return true;
    }

    public void setOrderCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    /** 开始 (true) 或停止 (false) 扫描; 蓝牙没打开时回调 BuletoothEnable */
    public void scanLeDevice(boolean start) {
        if (leScanner == null) {
            return;
        }
        // Only a start is checked; a stop always reaches the scanner.
        if (start && !bluetoothLe.getAdapter().isEnabled()) {
            adapterOff();
            return;
        }
        leScanner.scanLeDevice(start);
    }

    private final BroadcastReceiver adapterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as ERROR; every state except STATE_OFF is ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                // leScanner is non-null here because the receiver is registered only when
                // bluetoothLe exists, and the constructor then always creates the scanner.
                leScanner.scanLeDevice(false);
                if (bluetoothLe.isConnected()) {
                    // A connected link is closed and reported down first, so listeners get
                    // isNotConnect before BuletoothEnable.
                    bluetoothLe.close();
                    linkDown();
                }
                adapterOff();
            }
        }
    };

    private void linkUp() {
        // The string flag in Constant mirrors the link: "1" when connected, "0" otherwise.
        Constant.isBluetoothSendMessage = "1";
        if (orderCallback != null) {
            orderCallback.isConnect();
        }
        BluetoothTool.BluetoothCallback callback = BluetoothTool.getInstance().getCallback();
        if (callback != null) {
            callback.isConnect();
        }
    }

    private void linkDown() {
        Constant.isBluetoothSendMessage = "0";
        // The SN is cleared on every disconnect; only a new INFO reply sets it again.
        Constant.isBluetoothSendSN = null;
        if (orderCallback != null) {
            orderCallback.isNotConnect();
        }
        BluetoothTool.BluetoothCallback callback = BluetoothTool.getInstance().getCallback();
        if (callback != null) {
            callback.isNotConnect();
        }
    }

    private void adapterOff() {
        // Unlike linkDown, the stored SN is left as it is.
        Constant.isBluetoothSendMessage = "0";
        if (orderCallback != null) {
            orderCallback.BuletoothEnable();
        }
        BluetoothTool.BluetoothCallback callback = BluetoothTool.getInstance().getCallback();
        if (callback != null) {
            callback.BuletoothEnable();
        }
    }

    private void reply(String reply) {
        Log.i(TAG, "reply " + reply);
        BluetoothTool.BluetoothCallback callback = BluetoothTool.getInstance().getCallback();
        if (reply.startsWith(REPLY_INFO)) {
            // Example: "INFO,1.2,AB,9" splits into "1.2", "AB" and "9". The -1 limit keeps an
            // empty last field, so "INFO,1.2,AB," still has three parts. Any other count falls
            // through and is handled as a generic result.
            String[] info = reply.substring(REPLY_INFO.length()).split(",", -1);
            if (info.length == 3) {
                Constant.isBluetoothSendSN = info[1];
                if (orderCallback != null) {
                    orderCallback.setBuleSn(info[0], info[1], info[2]);
                }
                if (callback != null) {
                    callback.setBuleSn(info[0], info[1], info[2]);
                }
                return;
            }
        }
        // Holds the last reply that was not device info.
        Constant.RESULT = reply;
        if (orderCallback != null) {
            orderCallback.sendMessageResult(reply);
        }
        if (callback != null) {
            callback.sendMessageResult(reply);
        }
    }
}
