// Stand-in for the BLE helper library com.amobletool.bluetooth.le (not served): BLE scanning on android.bluetooth.
package com.amobletool.bluetooth.le;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Scans for BLE devices (BluetoothLeScanner from API 21, the adapter's LE scan before) and hands
 * each advertisement to the listener on the main thread. Devices repeat while the scan runs.
 */
public class LeDeviceScanner {
    private static final String TAG = "LeDeviceScanner";

    public static class LeDevice {
        public String name;
        public String address;
    }

    public interface OnLeDeviceListener {
        void onLeDevice(LeDevice device);
    }

    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLeDeviceListener listener;
    private Object scanCallback;
    private boolean scanning;

    public LeDeviceScanner(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /** Starts a scan; false when Bluetooth is off or the scan is refused. */
    public boolean startScan(OnLeDeviceListener listener) {
        stopScan();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        this.listener = listener;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner == null) {
                    return false;
                }
                ScanCallback callback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        found(result.getDevice());
                    }
                };
                scanner.startScan(null, new ScanSettings.Builder().build(), callback);
                scanCallback = callback;
            } else {
                BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                        found(device);
                    }
                };
                if (!adapter.startLeScan(callback)) {
                    return false;
                }
                scanCallback = callback;
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no Bluetooth scan permission", e);
            return false;
        }
        scanning = true;
        return true;
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.stopScan((ScanCallback) scanCallback);
                }
            } else {
                adapter.stopLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no Bluetooth scan permission", e);
        }
        scanCallback = null;
    }

    public boolean isScanning() {
        return scanning;
    }

    private void found(BluetoothDevice device) {
        final LeDevice leDevice = new LeDevice();
        try {
            leDevice.name = device.getName();
        } catch (SecurityException e) {
            leDevice.name = null;
        }
        leDevice.address = device.getAddress();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanning && listener != null) {
                    listener.onLeDevice(leDevice);
                }
            }
        });
    }
}
