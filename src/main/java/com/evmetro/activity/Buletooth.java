/*
 * Manages a Bluetooth LE link to a device and pushes firmware to it. onCreate checks the platform,
 * gets the shared BluetoothOrderManager and installs one callback that drives most of the screen.
 * Scan results fill the list adapter, and connect and disconnect events update the status text and
 * global flags. A reported SN triggers a server version check that downloads firmware, and each
 * device reply advances a packet-by-packet firmware transfer. ConnectTimeoutThread fails a pending
 * connect after five seconds, and ResendThread resends the current packet after three seconds
 * without an acknowledgement. Both threads count seconds on shared fields and post to
 * messageHandler, so UI changes and resends run on the main thread.
 */
package com.evmetro.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.SelvaFen.BluetoothOrderManager;
import com.SelvaFen.BluetoothOrderSender;
import com.amobletool.bluetooth.le.BluetoothLeClass;
import com.amobletool.bluetooth.le.LeDeviceListAdapter;
import com.amobletool.bluetooth.le.LeScanner;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.constant.Constant;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.DownLoadBuletoothVersionzip;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.UpdateBuletoothDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class Buletooth extends SwipeBackActivity {
    Context context;
    // 固件更新
    @ViewInject(R.id.gujianresh)
    TextView updateText;
    // 重新查找
    @ViewInject(R.id.searchtooth)
    TextView searchText;
    // 状态
    @ViewInject(R.id.textbluestatus)
    TextView statusText;
    /**
     * Mirrors the "BluetoothNowStstus" preference: it is read in onCreate and written on every
     * change.
     */
    @ViewInject(R.id.togglebutton1)
    ToggleButton autoConnectToggle;
    private boolean busy;
    /**
     * Gates the firmware-update click; it is set by the connect callbacks and by onResume from
     * bluetoothLe.isConnected().
     */
    private boolean connected = false;
    private boolean autoConnect;
    private TextView loadingText;
    private LeDeviceListAdapter deviceAdapter = null;
    private ListView deviceListView;
    public static final String TAG = "TAG";
    public static final int MSG_LOG = 1;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Static; taken from the shared order manager in onCreate.
     */
    public static BluetoothLeClass bluetoothLe;

    private static final long CONNECT_TIMEOUT = 10000;
    UpdateBuletoothDialog updateDialog;



    BluetoothOrderManager orderManager;
    ResendThread resendThread;
    ConnectTimeoutThread connectTimeoutThread;


    /**
     * Index into firmwarePackets of the packet being sent or awaiting acknowledgement; 0 is the
     * START marker.
     */
    private int packetIndex = 0;
    private byte[] firmwareBytes;
    private int fullPacketCount;
    private int remainderBytes;
    /**
     * Bytes per full data packet; the last data packet carries the file length modulo 200 bytes.
     */
    private int PACKET_SIZE = 200;
    /**
     * Seconds ResendThread waits without an acknowledgement before resending.
     */
    private int RESEND_TIMEOUT_SECONDS = 3;
    /**
     * Seconds since the last acknowledgement; ResendThread increments it and each acknowledgement
     * resets it, so a steady stream of acks prevents resends.
     */
    private int resendCounter = 0;


    /**
     * Seconds ConnectTimeoutThread waits for isConnect before declaring the attempt failed.
     */
    private int CONNECT_WAIT_SECONDS = 5;
    private int connectWaitCounter = 0;
    /**
     * Keeps ResendThread looping; cleared on a Success reply or when the user stops the update.
     */
    private boolean transferActive = true;
    /**
     * Keeps ConnectTimeoutThread looping; cleared by isConnect or when the timeout fires.
     */
    private boolean connectWaiting = true;

    /**
     * Set by the dialog's stop button; makes startFirmwareUpdate and the acknowledgement branch
     * return without sending.
     */
    boolean updateStopped = false;
    /**
     * Adapter position of the device last tapped to connect; isConnect reads it to store that
     * device's name and address.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buletoothxml);
        setTitle("蓝牙设置");
        context = this;
        finishThisActivity();
        updateText.setOnClickListener(this);
        searchText.setOnClickListener(this);
        loadingText = (TextView) findViewById(R.id.loading_tetx);
        deviceListView = (ListView) findViewById(R.id.listtooth);
        // Each failed check finishes the activity and returns, because the code below dereferences
        // the manager, adapter and LE object.
        if (!Params.isSDK18()) {
            MyToast.showShort(context, "您的手机系统版本过低,暂不支持路怒宝蓝牙连接!");
            finish();
            return;
        }
        if (!Params.isBluetoothLOCATION(context)) {
            MyToast.showShort(context, getResources().getString(R.string.nobluetoothlocation));
            finish();
            return;
        }
        orderManager = BluetoothOrderManager.getInstance();
        bluetoothAdapter = orderManager.getBluetoothAdapter();
        bluetoothLe = orderManager.getBluetoothLe();
        if (bluetoothAdapter == null || bluetoothLe == null) {
            MyToast.showShort(context, "您的设备不支持蓝牙!");
            finish();
            return;
        }

        orderManager.initialize();
        autoConnect = PreferencesUtils.getBooleanPreference(context,
                "BluetoothNowStstus", false);
        autoConnectToggle.setChecked(autoConnect);
        autoConnectToggle
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        autoConnect = isChecked;
                        PreferencesUtils.setBooleanPreference(context,
                                "BluetoothNowStstus", autoConnect);
                    }
                });
        orderManager.setOrderCallback(new BluetoothOrderManager.OrderCallback() {

            @Override
            public void sendMessageResult(String result) {
                // Success ends the transfer: clearing transferActive stops ResendThread, then the
                // dialog is closed and the local firmware file is deleted.
                if (result.equals("Success") || result.contains("Success")) {// 更新成功
                    transferActive = false;
                    MyToast.showShort(context, "固件更新成功");
                    updateDialog.dismiss();
                    Params.deleteFile(Environment.getExternalStorageDirectory() + "/evmetro/zhukong.bin");
                } else if (result.equals("OKR") || result.contains("OKR") || result.contains("KR")) {// 成功
                    packetIndex++;
                    updateDialog.setProgress(percentFormat.format(((double) packetIndex / firmwarePackets.size()) * 100));
                    resendCounter = 0;
                    Log.e("OK", packetIndex+",btgin="+resendCounter);
                    // After a stop, the index still advances but nothing more is sent.
                    if (updateStopped) return;
                    BluetoothOrderSender.sendPacket(packetIndex, firmwarePackets.get(packetIndex).length, firmwarePackets.get(packetIndex));
                }else if(result.contains("FaiL")){
                    Log.e("FaiL"+"FaiL"+"FaiL", "FaiL");
                    packetIndex = 0;
                    resendCounter = 0;
                    startFirmwareUpdate();
                }  else if (result.equals(ackPending)) {// 超时重发
                    Log.e("超时：", "超时重发");
                    BluetoothOrderSender.sendPacket(packetIndex, firmwarePackets.get(packetIndex).length, firmwarePackets.get(packetIndex));
                }
            };

            @Override
            public void isConnect() {
                // The connected state is applied 1.5 s later and then checked again against
                // bluetoothLe.isConnected(); if the link has dropped by then, the status, flag and
                // highlighted address are rolled back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        statusText.setText( "已连接");
                        requestDeviceStatus();
                        // Stops ConnectTimeoutThread before it reaches its five-second limit.
                        connectWaiting = false;
                        connectWaitCounter = 0;
                        updateText.setEnabled(true);
                        bleConnected = true;
                        cancel();
                        orderManager.scanLeDevice(false);
                        connected = true;
                        Constant.isBluetoothSendMessage = "1";
                        // Uses selectedIndex from onConnect; the name and address are saved to
                        // preferences so onResume can list this device while the link is up.
                        connectedName = deviceAdapter.getDevice(selectedIndex).name;
                        connectedAddress = deviceAdapter.getDevice(selectedIndex).address;
                        deviceAdapter.setConnectedAddress(connectedAddress);
                        PreferencesUtils.setStringPreferences(context, "BluetoothConntectAddress", connectedAddress);
                        PreferencesUtils.setStringPreferences(context, "BluetoothConntectName", connectedName);
                        deviceAdapter.notifyDataSetChanged();
                        if (!bluetoothLe.isConnected()) {
                            bluetoothLe.disconnect();
                            statusText.setText("未连接");
                            Constant.isBluetoothSendMessage = "0";
                            connected = false;
                            deviceAdapter.setConnectedAddress("");
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                }, 1500);

            }

            @Override
            public void isNotConnect() {
                // Clears the connected name and address and the global send flags, and disables
                // firmware update.
                statusText.setText( "未连接");
                connected = false;
                updateText.setEnabled(false);
                Constant.isBluetoothSendMessage = "0";
                Constant.isBluetoothSendSN = "00000000000000";
                connectedName = "";
                connectedAddress = "";
                deviceAdapter.setConnectedAddress("");
                deviceAdapter.notifyDataSetChanged();

            }

            @Override
            public void BuletoothEnable() {
                updateText.setEnabled(false);
                connectedName = "";
                Constant.isBluetoothSendMessage = "0";
                bluetoothAdapter.isEnabled();
            }

            @Override
            public void setBuleSn(String BuleSn, String ChipVersion, String ModelNumber) {
                // The reported SN, chip version and model number are passed on to the server
                // version check.
                checkFirmwareVersion(BuleSn, ChipVersion, ModelNumber);
            }

            @Override
            public void timeText(String text) {
                // An empty text hides the loading label; widgetClick starts a new scan only while
                // that label is hidden.
                if ("".equals(text)) {
                    loadingText.setVisibility(View.GONE);
                } else {
                    loadingText.setVisibility(View.VISIBLE);
                    loadingText.setText(text);

                }

            }

            @Override
            public void scanLeDevicResult(final LeScanner.LeDevice device) {
                // Only devices with a non-null name containing "L" are listed; all others are
                // dropped.
                if (device.name != null
                        && device.name.contains("L")) {

                    deviceAdapter.addDevice(device);
                    deviceAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    // 延时发送指令
    private void requestDeviceStatus() {
        // Sends command 1 half a second after the call, through the main-thread delayHandler.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothOrderSender.sendCommand(1);
            }
        }, 500);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.gujianresh:
                // Acts only while connected. Counters and flags are reset first, so a new transfer
                // begins at packet 0 and an earlier stop does not block it.
                if (connected) {
                    updateText.setEnabled(true);
                    packetIndex = 0;
                    resendCounter = 0;
                    updateStopped = false;
                    transferActive = true;
                    updateDialog = new UpdateBuletoothDialog(this, R.style.dialog, new UpdateBuletoothDialog.OnStopOnClick() {
                        @Override
                        public void stop() {
                            // Clearing transferActive ends ResendThread; updateStopped makes the
                            // next acknowledgement a no-op.
                            transferActive = false;
                            updateStopped = true;
                            updateDialog.dismiss();
                        }
                    });
                    updateDialog.show();
                    startFirmwareUpdate();
                }
                break;
            case R.id.searchtooth:
                if (loadingText.getVisibility() == View.GONE) {
                    orderManager.scanLeDevice(true);
                }
                break;
        }
    }

    /**
     * Rebuilt on every startFirmwareUpdate call; the callback and messageHandler both index it
     * with packetIndex.
     */
    public static List<byte[]> firmwarePackets;
    public class ConnectTimeoutThread extends Thread {
        @Override
        public void run() {
            // The counter is checked before each one-second sleep, so values 0 to 4 pass and 5
            // posts message 3 about five seconds after start; clearing connectWaiting then ends
            // the loop after one more sleep.
            while (connectWaiting) {
                if (connectWaitCounter == CONNECT_WAIT_SECONDS) {
                    connectWaitCounter = 0;
                    connectWaiting = false;
                    Message message = new Message();
                    message.what = 3;
                    messageHandler.sendMessage(message);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connectWaitCounter++;
            }
        }
    }


    /**
     * Pattern "######0" prints the percentage as a whole number with no decimal part.
     */
    private DecimalFormat percentFormat = new DecimalFormat("######0");
    Handler delayHandler=new Handler();
    public class ResendThread extends Thread {
        @Override
        public void run() {
            // The identity check lets a newer ResendThread replace this one: once
            // startFirmwareUpdate assigns a new thread, this loop exits.
            while (transferActive && resendThread == this) {
                // Posts message 2 carrying ackPending instead of sending here, so the resend runs
                // on the main thread.
                if (resendCounter >= RESEND_TIMEOUT_SECONDS) {
                    resendCounter = 0;
                    Message message = new Message();
                    message.what = 2;
                    message.obj = ackPending;
                    messageHandler.sendMessage(message);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                resendCounter++;
            }
        }
    }



    public void startFirmwareUpdate() {
        // Returns at once after the user has pressed stop, including when a FaiL reply arrives
        // afterwards.
        if (updateStopped) return;

        firmwareBytes = BluetoothOrderSender
                .readFile(Environment.getExternalStorageDirectory() + "/evmetro/zhukong.bin");
        // A missing or empty file closes the dialog and aborts; no ResendThread is started.
        if (firmwareBytes == null || firmwareBytes.length == 0) {
            updateDialog.dismiss();
            MyToast.showShort(context, "固件更新文件不存在或下载失败!");
            return;
        }

        // 按 PACKET_SIZE 分包，首尾加 START/END
        fullPacketCount = firmwareBytes.length / PACKET_SIZE;
        remainderBytes = firmwareBytes.length % PACKET_SIZE;
        // List layout: "START", each full 200-byte chunk, an optional shorter remainder chunk,
        // then "END". For a 450-byte file that is START, bytes 0-199, bytes 200-399, bytes 400-449
        // and END, five packets in all.
        firmwarePackets = new ArrayList<byte[]>();
        Log.e("binbyte",firmwareBytes.length+","+firmwareBytes[0]);
        firmwarePackets.add("START".getBytes());
        if (fullPacketCount>0){
            for (int dex = 0; dex < fullPacketCount; dex++) {
                byte[] b = new byte[PACKET_SIZE];
                for (int i = 0; i < b.length; i++) {
                    b[i] = firmwareBytes[(dex * PACKET_SIZE) + i];
                }
                firmwarePackets.add(b);
            }
        }
        if (remainderBytes > 0) {
            byte[] bl = new byte[remainderBytes];
            for (int i = 0; i < bl.length; i++) {
                bl[i] = firmwareBytes[(fullPacketCount * PACKET_SIZE) + i];
            }
            firmwarePackets.add(bl);
        }
        firmwarePackets.add("END".getBytes());
        Log.e("forlength1", fullPacketCount + "," + remainderBytes + ","+ firmwareBytes.length);
        // Sends the packet at packetIndex (0 on a fresh start, so START) and starts the resend
        // timer; later packets go out only from acknowledgements or resends.
        BluetoothOrderSender.sendPacket(packetIndex,  firmwarePackets.get(packetIndex).length, firmwarePackets.get(packetIndex));
        resendThread = new ResendThread();
        resendThread.start();

    }

    public String connectedName = "";
    public String connectedAddress = "";
    public static boolean bleConnected = true;//标志是否连接

    /**
     * Address of the device a connect is in progress for, set in onConnect.
     */
    public String pendingAddress;


    @Override
    protected void onResume() {
        Log.i(TAG, "---> onResume");
        super.onResume();
        // The adapter is rebuilt on every resume and seeded with the current connected name and
        // address.
        deviceAdapter = new LeDeviceListAdapter(this,
                connectedAddress, connectedName, new LeDeviceListAdapter.OnItemActionListener() {

            @Override
            public void onDisconnect(int index) {
                bluetoothLe.disconnect();
                bleConnected = false;
                Constant.isBluetoothSendMessage = "0";
                connectedName = "";
                connectedAddress = "";
                deviceAdapter.setConnectedAddress("");
                deviceAdapter.notifyDataSetChanged();
                statusText.setText("未连接");
            }

            @Override
            public void onConnect(int index) {
                LeScanner.LeDevice device = deviceAdapter.getDevice(index);
                if (device == null) return;
                // Any existing link is closed and disconnected before the new connect, and the
                // timeout thread is started so an unanswered attempt fails after five seconds.
                bluetoothLe.close();
                bluetoothLe.disconnect();
                loading();
                connectWaiting = true;
                connectTimeoutThread = new ConnectTimeoutThread();
                connectTimeoutThread.start();
                pendingAddress = device.address;
                bluetoothLe.connect(device.address);
                selectedIndex = index;

            }
        });
        // When not connected the update button is disabled; when connected, the device saved in
        // preferences is added to the list, marked as connected, and asked for its status.
        if (!bluetoothLe.isConnected()) {
            statusText.setText( "未连接");
            connected = false;
            updateText.setEnabled(false);
        } else {
            updateText.setEnabled(true);
            statusText.setText( "已连接");
            connected = true;
            LeScanner.LeDevice device = new LeScanner.LeDevice();
            device.name = PreferencesUtils.getStringPreference(context, "BluetoothConntectName", "");
            device.address = PreferencesUtils.getStringPreference(context, "BluetoothConntectAddress", "");
            deviceAdapter.addDevice(device);
            deviceAdapter.setConnectedAddress(device.address);
            requestDeviceStatus();
        }
        deviceListView.setAdapter(deviceAdapter);
        // A scan is started on every resume.
        orderManager.scanLeDevice(true);
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "---> onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "---> onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "---> onDestroy");
        super.onDestroy();
        Log.e(TAG, "start onDestroy~~~");
    }
    /**
     * Sentinel string carried by resend messages; the callback and messageHandler compare against
     * it with equals.
     */
    private String ackPending = "alread";
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String char1 = (String) msg.obj;
            switch (msg.what) {

                // Connection timeout from ConnectTimeoutThread: drops the link and clears all
                // connected state.
                case 3://连接超时
                    cancel();
                    bluetoothLe.disconnect();
                    bleConnected = false;
                    connectedName = "";
                    connectedAddress = "";
                    deviceAdapter.setConnectedAddress("");
                    deviceAdapter.notifyDataSetChanged();
                    statusText.setText("未连接");
                    Constant.isBluetoothSendMessage = "0";
                    MyToast.showShort(context, "连接失败!");
                    break;

                case MSG_LOG:
                    Log.d("dafdasf", "fdaf");
                    break;

                case 2://超时重发 
                    // Resends the current packet only for messages carrying the sentinel, without
                    // moving packetIndex.
                    if (char1.equals(ackPending)) {
                        Log.e("超时：", "超时重发");
                        BluetoothOrderSender.sendPacket(packetIndex, firmwarePackets.get(packetIndex).length, firmwarePackets.get(packetIndex));
                    }
                    break;
            }
        }
    };

    /**
     * Posts SN, chip version and model number. With errorCode 0 and a non-empty url, it enables
     * the update button and downloads the file from the application's base address plus that url.
     * Any other errorCode disables the button, while network failures and JSON errors leave the
     * screen unchanged.
     */
    public void checkFirmwareVersion(String sn, String bleUpdate, String models) {
        HttpContent.HttpostResult mhttpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);

                    String description = jsonObject.getString("description");
                    if (jsonObject.getInt("errorCode") == 0) {
                        String updatecontent = jsonObject.getString("url");
                        if (!"".equals(updatecontent)) {
                            updateText.setEnabled(true);
                            try {
                                DownLoadBuletoothVersionzip.downloadFile(context, lanlatixApplication.getBuletoothVersion() + updatecontent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        updateText.setEnabled(false);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        };
        new HttpContent(context, mhttpostResult).postHttp(Parameters
                .getBuleVerson(sn, bleUpdate, models));
    }

    /**
     * Walks from the last character to the first and returns false at the first character outside
     * '0' to '9' (codes 48-57). "123" gives true and "12a" gives false at 'a'; an empty string
     * returns true, and null throws.
     */
    public boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            int c = str.charAt(i);
            if (c < 48 || c > 57) {
                return false;
            }
        }
        return true;
    }

}
