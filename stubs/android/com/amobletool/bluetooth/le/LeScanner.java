// Stand-in for the BLE helper library com.amobletool.bluetooth.le (not served): a scan that stops by itself.
package com.amobletool.bluetooth.le;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * A BLE scan of a fixed number of seconds, counted down once a second. Devices repeat while the
 * scan runs. All listener calls come on the main thread.
 */
public class LeScanner {

    public static class LeDevice {
        public String name;
        public String address;
    }

    public interface OnScanListener {
        /** Once a second while scanning, with the seconds left. */
        void onScanTick(int secondsLeft);

        /** The scan ended, by itself or by scanLeDevice(false). */
        void onScanStopped();

        void onLeDevice(LeDevice device);
    }

    private final LeDeviceScanner scanner;
    private final int scanSeconds;
    private final OnScanListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft;

    public LeScanner(BluetoothAdapter adapter, int scanSeconds, OnScanListener listener) {
        this.scanner = new LeDeviceScanner(adapter);
        this.scanSeconds = scanSeconds;
        this.listener = listener;
    }

    /** Starts (true) or stops (false) the scan; false when a scan could not start. */
    public boolean scanLeDevice(boolean enable) {
        if (!enable) {
            stop();
            return true;
        }
        if (scanner.isScanning()) {
            return true;
        }
        boolean started = scanner.startScan(new LeDeviceScanner.OnLeDeviceListener() {
            @Override
            public void onLeDevice(LeDeviceScanner.LeDevice found) {
                LeDevice device = new LeDevice();
                device.name = found.name;
                device.address = found.address;
                listener.onLeDevice(device);
            }
        });
        if (started) {
            secondsLeft = scanSeconds;
            listener.onScanTick(secondsLeft);
            handler.postDelayed(tick, 1000);
        }
        return started;
    }

    public boolean isScanning() {
        return scanner.isScanning();
    }

    private void stop() {
        handler.removeCallbacks(tick);
        if (scanner.isScanning()) {
            scanner.stopScan();
            listener.onScanStopped();
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                stop();
            } else {
                listener.onScanTick(secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };
}
