/*
 * These tests drive BluetoothOrderSender's static calls over a Robolectric BLE link to a
 * FakeScreenDevice. After each call they idle the main looper, because the device posts its
 * connection and its notification replies there. Each test then checks what the device decoded and
 * what reached the OrderCallback, which Recorder logs. setUp rebuilds the singletons and Constant
 * flags before every test, and a sending test must call connectThroughScan first, since nothing is
 * written without a link.
 */
package com.SelvaFen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.amobletool.bluetooth.le.LeScanner;
import com.lanlatix.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** The screen commands, sent through the app's senders over the one BLE link to the stand-in screen. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothOrderSenderTest {
    /**
     * Built fresh in setUp; its address is the one the scan must report and the link must connect
     * to.
     */
    private FakeScreenDevice screen;
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty Recorder.
     */
    private final Recorder callback = new Recorder();

    @Before
    public void setUp() throws Exception {
        // the managers are process singletons; each test has a new application
        clear(BluetoothOrderManager.class, "instance");
        // Setting these statics to null makes the next getInstance and init build new objects tied
        // to this test's application.
        clear(BluetoothTool.class, "instance");
        clear(BluetoothTool.class, "appContext");
        // "0" is the disconnected value the drop test expects, and connecting must turn it into
        // "1".
        Constant.isBluetoothSendMessage = "0";
        Constant.isBluetoothSendSN = null;
        // Cleared so the RESULT_OKL check in the message test can only come from that test's
        // reply.
        Constant.RESULT = "";

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Must come before the device is built, because its constructor adds a scan result to this
        // adapter's LE scanner.
        shadowOf(adapter).setEnabled(true);
        screen = new FakeScreenDevice(adapter, "00:11:22:AA:BB:CC");
        BluetoothTool.init(RuntimeEnvironment.getApplication());
        BluetoothOrderManager.getInstance().setOrderCallback(callback);
    }

    @Test
    public void messageReachesTheScreenFramedAndItsOklReachesTheCallback() {
        connectThroughScan();
        String text = "前方车辆请注意保持车距";

        BluetoothOrderSender.sendMessage(text, 1, "1", 10);
        idle();

        // The 11 Chinese characters take 2 GBK bytes each, 22 in all, so the packet is '@', 22,
        // 'B', 22 data bytes and a checksum: 26 bytes.
        byte[] gbk = text.getBytes(Charset.forName("GBK"));
        assertEquals(1, screen.packets.size());
        byte[] packet = screen.packets.get(0);
        assertEquals('@', packet[0]);
        assertEquals(gbk.length, packet[1] & 0xff);
        assertEquals('B', packet[2]);
        assertEquals(gbk.length + 4, packet.length);
        assertEquals(0, screen.badPackets);
        // 26 bytes exceed the 20-byte payload of the 23-byte MTU, so the sender must split the
        // packet across at least 2 writes.
        assertTrue("split to the 20-byte payload", screen.writes.size() > 1);
        assertEquals(text, screen.text);
        // One entry means exactly one reply line reached the callback.
        assertEquals("[OKL]", callback.results.toString());
        assertEquals(Constant.RESULT_OKL, Constant.RESULT);
    }

    @Test
    public void brightnessReachesTheScreenAsModeIPacket() {
        connectThroughScan();

        BluetoothOrderSender.setBrightness(75);
        idle();

        // '@' 1 'I' 75 and the low byte of their sum
        assertArrayEquals(new byte[] {0x40, 0x01, 0x49, 0x4B, (byte) 0xD5}, screen.packets.get(0));
        // The device reads the data byte unsigned, so 0x4B comes back as 75.
        assertEquals(75, screen.brightness);
        assertEquals("[OK]", callback.results.toString());
    }

    @Test
    public void statusOrderBringsTheDeviceInfo() {
        connectThroughScan();

        // Order 1 arrives as mode 'F'. The device answers REPLY_INFO followed by version, sn and
        // serial number, which reach setBuleSn as three parts and also set
        // Constant.isBluetoothSendSN.
        BluetoothOrderSender.sendCommand(1);
        idle();

        assertEquals(1, screen.statusRequests);
        assertEquals(screen.version + "," + screen.sn + "," + screen.serialNumber, callback.deviceInfo);
        assertEquals(screen.sn, Constant.isBluetoothSendSN);
    }

    @Test
    public void firmwareChunksAreAckedAndEndBringsSuccess() {
        connectThroughScan();
        // The 200 data bytes plus the 2 index bytes the device reads give LEN 202, which still
        // fits the one length byte. The packet is 206 bytes, sent in 11 writes.
        byte[] chunk = new byte[200];
        for (int i = 0; i < chunk.length; i++) {
            chunk[i] = (byte) i;
        }

        // The indices follow the device's sequence: 0 with START, 1 for the data, 2 with END once
        // nextChunk has reached 2.
        BluetoothOrderSender.sendPacket(0, 5, "START".getBytes());
        idle();
        BluetoothOrderSender.sendPacket(1, chunk.length, chunk);
        idle();
        BluetoothOrderSender.sendPacket(2, 3, "END".getBytes());
        idle();

        // Idling after each send delivers each reply before the next chunk is written, so the
        // answers are logged in send order.
        assertEquals("[OKR, OKR, Success]", callback.results.toString());
        assertArrayEquals(chunk, screen.firmware.toByteArray());
        assertTrue(screen.firmwareDone);
    }

    @Test
    public void nothingIsSentWithoutALinkOrAfterItDrops() {
        // No scan or connect has happened yet, so none of these calls may write to the
        // characteristic.
        sendEverything();
        idle();
        assertTrue(screen.writes.isEmpty());

        connectThroughScan();
        // powerOff raises the disconnection, which the manager turns into isNotConnect and the "0"
        // flag.
        screen.powerOff();
        idle();
        assertTrue(callback.disconnected);
        assertEquals("0", Constant.isBluetoothSendMessage);
        assertFalse(BluetoothOrderManager.getInstance().getBluetoothLe().isConnected());

        Constant.isBluetoothSendMessage = null; // the screens' own check counts null as connected
        sendEverything();
        idle();
        assertTrue(screen.writes.isEmpty());
        // powerOff also dropped the device's gatt, so no reply can be notified now.
        assertTrue(callback.results.isEmpty());
    }

    private void sendEverything() {
        BluetoothOrderSender.sendOrder(1);
        BluetoothOrderSender.setBrightness(50);
        BluetoothOrderSender.sendDisplaySettings(1, 2, 3);
        BluetoothOrderSender.sendReminder("请关闭远光灯", "谢谢");
        BluetoothOrderSender.sendText("你好", 1, "1", 5);
        BluetoothOrderSender.sendDefaultMessage("欢迎");
        BluetoothOrderSender.sendPacket(0, 5, "START".getBytes());
    }

    /** As the Bluetooth screen does: scan, keep names with an L, connect to the one found. */
    private void connectThroughScan() {
        BluetoothOrderManager manager = BluetoothOrderManager.getInstance();
        // The shadow scanner reports the result the device added; Recorder keeps it because its
        // name contains "L".
        manager.scanLeDevice(true);
        idle();
        assertEquals(1, callback.devices.size());
        LeScanner.LeDevice device = callback.devices.get(0);
        assertTrue(device.name.contains("L"));
        assertEquals(screen.address, device.address);

        manager.scanLeDevice(false);
        // connect returns at once, but the device posts the connection, so isConnect only fires
        // after the idle below.
        assertTrue(manager.getBluetoothLe().connect(device.address));
        idle();
        assertTrue(callback.connected);
        assertTrue(manager.getBluetoothLe().isConnected());
        assertEquals("1", Constant.isBluetoothSendMessage);
        // Connecting alone sends no status order, so no device info has arrived yet.
        assertNull(callback.deviceInfo);
        // Clears any writes made while connecting, so each test counts only the writes from its
        // own sends.
        screen.writes.clear();
    }

    private static void idle() {
        // Runs the tasks now due on the main looper, including the device's posted connection and
        // reply pieces.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // Both target fields are static, so the receiver is null.
        f.set(null, null);
    }

    private static class Recorder implements BluetoothOrderManager.OrderCallback {
        final List<String> results = new ArrayList<String>();
        final List<LeScanner.LeDevice> devices = new ArrayList<LeScanner.LeDevice>();
        boolean connected;
        boolean disconnected;
        String deviceInfo;

        @Override
        public void sendMessageResult(String result) {
            results.add(result);
        }

        @Override
        public void isConnect() {
            connected = true;
        }

        @Override
        public void isNotConnect() {
            disconnected = true;
        }

        @Override
        public void BuletoothEnable() {
        }

        @Override
        public void setBuleSn(String version, String sn, String serialNumber) {
            deviceInfo = version + "," + sn + "," + serialNumber;
        }

        @Override
        public void timeText(String text) {
        }

        @Override
        public void scanLeDevicResult(LeScanner.LeDevice device) {
            // Devices with no name are skipped, not counted as a match.
            if (device.name != null && device.name.contains("L")) {
                devices.add(device);
            }
        }
    }
}
