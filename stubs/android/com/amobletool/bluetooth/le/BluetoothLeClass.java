// Stand-in for the BLE helper library com.amobletool.bluetooth.le (not served): one GATT client link on android.bluetooth.
package com.amobletool.bluetooth.le;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * A link to one BLE device by its address: connectGatt, service discovery, notifications on
 * (CCCD 0x2902), an MTU request, then writes split to the link's payload size (MTU - 3), one
 * write in flight at a time. Notified bytes go to the listener. Every listener call and every
 * GATT event is handled on the main thread.
 */
public class BluetoothLeClass {
    private static final String TAG = "BluetoothLeClass";

    /** The screen's serial-style service and its one characteristic (write + notify). */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** Client Characteristic Configuration descriptor, written to turn notifications on. */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The MTU asked for after connecting; the device may grant less. */
    public static final int REQUESTED_MTU = 247;
    private static final int DEFAULT_MTU = 23;
    private static final int ATT_HEADER = 3;

    public interface OnLinkListener {
        /** Services found and notifications on: the link can carry data. */
        void onConnected();

        /** The link dropped, or the connection attempt failed. */
        void onDisconnected();

        /** Bytes the device notified. */
        void onDataAvailable(byte[] data);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<byte[]> writeQueue = new LinkedList<byte[]>();
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private String address;
    private int payloadSize = DEFAULT_MTU - ATT_HEADER;
    private boolean connected;
    private boolean writing;
    private OnLinkListener listener;

    public BluetoothLeClass(Context context) {
        this.context = context;
    }

    /** Finds the Bluetooth adapter; false when the phone has none. */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    public void setOnLinkListener(OnLinkListener listener) {
        this.listener = listener;
    }

    /** Starts connecting to the device with this MAC address; the result comes to the listener. */
    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        close();
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            if (Build.VERSION.SDK_INT >= 23) {
                gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context, false, gattCallback);
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad address " + address);
            return false;
        } catch (SecurityException e) {
            Log.e(TAG, "no Bluetooth connect permission", e);
            return false;
        }
        this.address = address;
        return gatt != null;
    }

    /** Asks the device to drop the link; onDisconnected follows. */
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Releases the link at once, without a callback. */
    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        characteristic = null;
        connected = false;
        writing = false;
        writeQueue.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    /** The address of the last connect(). */
    public String getAddress() {
        return address;
    }

    /** Queues the bytes in writes of at most the link's payload size; false when there is no link. */
    public boolean writeBytes(byte[] data) {
        if (!connected || characteristic == null) {
            return false;
        }
        for (int i = 0; i < data.length; i += payloadSize) {
            writeQueue.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + payloadSize)));
        }
        if (!writing) {
            writeNext();
        }
        return true;
    }

    private void writeNext() {
        byte[] chunk = writeQueue.poll();
        if (chunk == null || gatt == null || characteristic == null) {
            writing = false;
            return;
        }
        writing = true;
        characteristic.setValue(chunk);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!gatt.writeCharacteristic(characteristic)) {
            Log.e(TAG, "write refused, " + writeQueue.size() + " chunks dropped");
            writeQueue.clear();
            writing = false;
        }
    }

    private void linkUp() {
        connected = true;
        if (listener != null) {
            listener.onConnected();
        }
    }

    private void linkDown() {
        boolean hadGatt = gatt != null;
        close();
        if (hadGatt && listener != null) {
            listener.onDisconnected();
        }
    }

    private void servicesFound(BluetoothGatt g) {
        BluetoothGattService service = g.getService(SERVICE_UUID);
        characteristic = service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID);
        if (characteristic == null) {
            Log.e(TAG, "device has no " + CHARACTERISTIC_UUID);
            g.disconnect();
            return;
        }
        g.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor cccd = characteristic.getDescriptor(CCCD_UUID);
        if (cccd != null) {
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (g.writeDescriptor(cccd)) {
                return; // continues in onDescriptorWrite
            }
        }
        requestMtu(g);
    }

    private void requestMtu(BluetoothGatt g) {
        if (Build.VERSION.SDK_INT >= 21 && g.requestMtu(REQUESTED_MTU)) {
            return; // continues in onMtuChanged
        }
        linkUp();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return; // an earlier, closed link
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        payloadSize = DEFAULT_MTU - ATT_HEADER;
                        g.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        linkDown();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        servicesFound(g);
                    } else {
                        g.disconnect();
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        requestMtu(g);
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int mtu, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS && mtu > ATT_HEADER) {
                        payloadSize = mtu - ATT_HEADER;
                    }
                    if (!connected) {
                        linkUp();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        writeNext();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            byte[] value = ch.getValue();
            if (value != null) {
                dataAvailable(g, ch, value.clone());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            dataAvailable(g, ch, value.clone());
        }

        private void dataAvailable(final BluetoothGatt g, BluetoothGattCharacteristic ch, final byte[] value) {
            if (!CHARACTERISTIC_UUID.equals(ch.getUuid())) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && listener != null) {
                        listener.onDataAvailable(value);
                    }
                }
            });
        }
    };
}
