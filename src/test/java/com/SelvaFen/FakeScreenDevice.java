/*
 * Plays the screen's GATT side under Robolectric. The constructor names the device, registers a
 * scan result and sets a connection interceptor. accept then gives the new link a service and
 * wraps the app's callback in DeviceSide, which sees every exchange before passing it on. Written
 * chunks are checked against the MTU, buffered in received, cut into packets by receive, and
 * checked and dispatched by packet, which records what was sent and replies. reply posts its
 * notification pieces to the main looper, so the caller must idle the looper to receive them. Each
 * accept resets the link state: gatt, notifying, mtu and the buffer.
 */
package com.SelvaFen;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.amobletool.bluetooth.le.BluetoothLeClass;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test stand-in for the car's LED screen (not a rebuilt device): under Robolectric's Bluetooth shadows it
 * advertises as "LED-Screen", takes the GATT connection with the service of BluetoothLeClass, grants at
 * most a 23-byte MTU, reassembles the '@' LEN MODE DATA CHK packets written to its characteristic,
 * checks them, keeps what it was told and answers by notification, one reply a line: OKL for a text,
 * OK for a setting, its device info for order 1, OKR / Success / FaiL for firmware chunks, ERR for a
 * bad packet.
 */
public class FakeScreenDevice {
    /**
     * Contains "L", which the test's scan filter requires.
     */
    public static final String NAME = "LED-Screen";
    /**
     * ATT takes 3 bytes of each packet, so this MTU leaves a payload of 20 bytes per write or
     * notification.
     */
    private static final int MAX_MTU = 23;
    private static final Charset GBK = Charset.forName("GBK");
    private static final Charset ASCII = Charset.forName("US-ASCII");

    public final String address;
    public final String version = "V2.1";
    public final String sn = "20180300001234";
    public final String serialNumber = "SCR-01";

    // what the screen was told
    public final List<byte[]> packets = new ArrayList<byte[]>();
    /**
     * Every raw chunk, rejected ones included; packets holds only complete packets whose checksum
     * passed.
     */
    public final List<byte[]> writes = new ArrayList<byte[]>();
    /**
     * Counted for oversize writes, for junk bytes before an '@', for checksum failures and for
     * unknown modes.
     */
    public int badPackets;
    public String text;
    public String defaultText;
    public String reminder;
    public String thanks;
    /**
     * -1 means no 'I' packet yet; a decoded value is always 0 to 255.
     */
    public int brightness = -1;
    public int[] displaySettings;
    public int statusRequests;
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public boolean firmwareDone;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the bytes of a packet not yet complete, carried from one write to the next.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Null after powerOff; reply compares against it to drop pieces posted for a link that is
     * gone.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic characteristic;
    /**
     * Stays false until the app writes ENABLE to the CCCD; until then reply sends nothing.
     */
    private boolean notifying;
    private int mtu = MAX_MTU;
    /**
     * The firmware index expected next: 1 after START, 0 when no transfer is open.
     */
    private int nextChunk;

    /** The adapter must be on: the device is put into its LE scanner's results. */
    public FakeScreenDevice(BluetoothAdapter adapter, String address) {
        this.address = address;
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(NAME);
        // The interceptor runs accept when the app opens a GATT connection to this device.
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0L));
    }

    /** The screen loses power: the link drops. */
    public void powerOff() {
        // Does nothing if not connected; clearing gatt also makes a second call do nothing.
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(address);
            gatt = null;
        }
    }

    private void accept(BluetoothGatt newGatt) {
        BluetoothGattService service = new BluetoothGattService(BluetoothLeClass.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(BluetoothLeClass.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(BluetoothLeClass.CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);

        // The app's callback must be read before DeviceSide replaces it, or nothing could be
        // forwarded.
        final ShadowBluetoothGatt shadow = shadowOf(newGatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new DeviceSide());
        gatt = newGatt;
        // Resets the link state, so a reconnect starts with notifications off, the full MTU and no
        // partial packet.
        notifying = false;
        mtu = MAX_MTU;
        received.reset();
        // connectGatt returns first, then the link comes up
        handler.post(() -> shadow.notifyConnection(address));
    }

    /** Sees every GATT exchange between the app and this device, and passes it on to the app. */
    private class DeviceSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            // Only the CCCD matters: ENABLE turns notifying on, and any other value turns it off.
            if (BluetoothLeClass.CCCD_UUID.equals(d.getUuid())) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            appCallback.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int requested, int status) {
            // Caps the grant, so a request for 517 yields 23, and the app is told the granted
            // size.
            mtu = Math.min(requested, MAX_MTU);
            appCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            // Copied so the logged chunk keeps its bytes even if the app later reuses the array.
            byte[] chunk = ch.getValue().clone();
            writes.add(chunk);
            // At MTU 23, a 21-byte write is rejected here and its bytes never reach receive, so
            // its packet never completes.
            if (chunk.length > mtu - 3) {
                badPackets++; // a real link refuses a write longer than its payload
            } else {
                receive(chunk);
            }
            // The app gets the write result in every case, with the status it came with.
            appCallback.onCharacteristicWrite(g, ch, status);
        }
    }

    /**
     * Each pass skips to the next '@', waits if the packet is incomplete, or cuts one whole packet
     * and loops on the rest. For example, LEN 22 needs 26 bytes counted from the '@'.
     */
    private void receive(byte[] chunk) {
        received.write(chunk, 0, chunk.length);
        while (true) {
            byte[] b = received.toByteArray();
            int start = 0;
            while (start < b.length && b[start] != '@') {
                start++;
            }
            if (start > 0) {
                badPackets++;
            }
            // Two bytes are needed to read LEN. With no '@' at all, start equals the length and
            // the buffer is emptied.
            if (b.length - start < 2 || b.length - start < (b[start + 1] & 0xff) + 4) {
                received.reset();
                received.write(b, start, b.length - start);
                return; // the rest of the packet is still to come
            }
            int end = start + (b[start + 1] & 0xff) + 4;
            received.reset();
            // The bytes after this packet stay buffered; the loop ends once what remains is
            // incomplete, empty included.
            received.write(b, end, b.length - end);
            packet(Arrays.copyOfRange(b, start, end));
        }
    }

    /**
     * The checksum is the low byte of the unsigned sum of every byte but the last. The mode is
     * read first so that a bad 'U' packet gets FaiL.
     */
    private void packet(byte[] p) {
        int sum = 0;
        for (int i = 0; i < p.length - 1; i++) {
            sum += p[i] & 0xff;
        }
        char mode = (char) p[2];
        if ((sum & 0xff) != (p[p.length - 1] & 0xff)) {
            badPackets++;
            reply(mode == 'U' ? "FaiL" : "ERR");
            return;
        }
        packets.add(p);
        byte[] data = Arrays.copyOfRange(p, 3, p.length - 1);
        switch (mode) {
            case 'B':
                text = new String(data, GBK);
                reply("OKL");
                break;
            case 'C':
                defaultText = new String(data, GBK);
                reply("OKL");
                break;
            case 'E':
                // The -1 limit keeps trailing empty parts, so "a\n" gives thanks = "" and not a
                // missing part.
                String[] texts = new String(data, GBK).split("\n", -1);
                reminder = texts[0];
                thanks = texts.length > 1 ? texts[1] : "";
                reply("OKL");
                break;
            case 'I':
                brightness = data[0] & 0xff;
                reply("OK");
                break;
            case 'G':
                displaySettings = new int[] {data[0] & 0xff, data[1] & 0xff, data[2] & 0xff};
                reply("OK");
                break;
            case 'F':
                statusRequests++;
                reply(BluetoothOrderManager.REPLY_INFO + version + "," + sn + "," + serialNumber);
                break;
            case 'U':
                // The index is big-endian from the first two data bytes: 0x01 0x02 gives 258.
                firmwareChunk(((data[0] & 0xff) << 8) | (data[1] & 0xff), Arrays.copyOfRange(data, 2, data.length));
                break;
            default:
                badPackets++;
                reply("ERR");
        }
    }

    private void firmwareChunk(int index, byte[] payload) {
        String marker = new String(payload, ASCII);
        if (index == 0 && "START".equals(marker)) {
            firmware.reset();
            firmwareDone = false;
            nextChunk = 1;
            reply("OKR");
        } else if (index == nextChunk && index > 0 && "END".equals(marker)) {
            firmwareDone = true;
            nextChunk = 0;
            reply("Success");
        } else if (index == nextChunk && index > 0) {
            firmware.write(payload, 0, payload.length);
            nextChunk++;
            reply("OKR");
        } else if (index == nextChunk - 1 && index > 0) {
            reply("OKR"); // the same chunk again: its answer was lost
        } else {
            // Anything else, such as a skipped index or START at a nonzero index, gets FaiL, and
            // nextChunk is left as it was.
            reply("FaiL");
        }
    }

    /** One reply line, notified in pieces of the link's payload size. */
    private void reply(String line) {
        if (!notifying) {
            return;
        }
        // REPLY_END is appended after every line.
        byte[] bytes = (line + BluetoothOrderManager.REPLY_END).getBytes(ASCII);
        // Pieces are MTU minus 3 bytes long: at 23, a reply longer than 20 bytes goes out in two
        // or more notifications.
        for (int i = 0; i < bytes.length; i += mtu - 3) {
            final byte[] piece = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + mtu - 3));
            final BluetoothGatt g = gatt;
            handler.post(() -> {
                // The captured gatt must still be the current one when the piece runs, so pieces
                // posted before powerOff or a reconnect are dropped.
                if (g != null && g == gatt) {
                    characteristic.setValue(piece);
                    appCallback.onCharacteristicChanged(g, characteristic, piece);
                }
            });
        }
    }
}
