package com.SelvaFen;

import android.util.Log;

import com.amobletool.bluetooth.le.BluetoothLeClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 蓝牙屏指令: 用各个指令包构建类组包 ('@' 数据位数 模式 数据… 校验), 写到 BluetoothOrderManager 的那一条连接上。
 * 没有连接时什么也不发。
 */
public class BluetoothOrderSender {
    private static final String TAG = "BluetoothOrderSender";
    /** 指令包字符串里一个 char 就是一个字节 (0..255) */
    private static final Charset PACKET_CHARSET = Charset.forName("ISO-8859-1");
    private static final char startMarker = '@'; //控制指令开始标志
    private static final char modeU = 'U'; //指令模式 U: 固件升级分包

    /**
     * 校验码: 所有位相加 (校验位本身此时还是 0), 取低 8 位
     */
    public static int checksum(int[] a) {
        int sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i];
        }
        return sum & 0xff;
    }

    /**
     * 每个 int 是一个无符号 8 位值, 转成一个 char
     */
    public static String toPacketString(int[] a) {
        char[] c = new char[a.length];
        for (int i = 0; i < a.length; i++) {
            c[i] = (char) (a[i] & 0xff);
        }
        return new String(c);
    }

    /** 指令 (模式 F): 1 是查询状态, 屏幕回它的设备信息 */
    public static void sendOrder(int order) {
        BluetoothLeClass link = link();
        if (link != null) {
            write(link, SingleValuePacketBuilder.buildPacket(order));
        }
    }

    /** 同 sendOrder */
    public static void sendCommand(int command) {
        sendOrder(command);
    }

    /** 亮度 (模式 I): 0, 25, 50, 75, 100 */
    public static void setBrightness(int brightness) {
        BluetoothLeClass link = link();
        if (link != null) {
            write(link, IntValuePacketBuilder.buildPacket(brightness));
        }
    }

    /** 显示设置 (模式 G): 字体, 滚动方式, 滚动速度 */
    public static void sendDisplaySettings(int font, int scrollMode, int scrollSpeed) {
        BluetoothLeClass link = link();
        if (link != null) {
            write(link, TripleValuePacketBuilder.buildPacket(font, scrollMode, scrollSpeed));
        }
    }

    /**
     * 远光灯提醒 (模式 E): 提醒语和感谢语放在一个包里, 中间用换行隔开 (GBK 的双字节里没有 0x0A)
     */
    public static void sendReminder(String reminder, String thanks) {
        BluetoothLeClass link = link();
        if (link != null) {
            write(link, ExtTextPacketBuilder.buildPacket(oneLine(reminder) + "\n" + oneLine(thanks)));
        }
    }

    /**
     * 即时消息 (模式 B), 屏幕显示后回 OKL。指令包没有闪烁/循环/时长的位置, 这三项只随 HTTP 请求发给服务器。
     */
    public static void sendText(String text, int shiny, String loop, int seconds) {
        BluetoothLeClass link = link();
        if (link != null) {
            write(link, TextPacketBuilder.buildPacketB(text));
        }
    }

    /** 同 sendText */
    public static void sendMessage(String text, int shiny, String loop, int seconds) {
        sendText(text, shiny, loop, seconds);
    }

    /** 默认 (待机) 消息 (模式 C) */
    public static void sendDefaultMessage(String text) {
        BluetoothLeClass link = link();
        if (link != null) {
            write(link, TextPacketBuilder.buildPacketC(text));
        }
    }

    /**
     * 固件升级的一包 (模式 U): 数据是 2 字节包序号 (高位在前) 加 data 的前 length 个字节,
     * 数据位数 = length + 2。第 0 包是 "START", 最后一包是 "END"。屏幕回 OKR, END 之后回 Success, 出错回 FaiL。
     */
    public static void sendPacket(int index, int length, byte[] data) {
        BluetoothLeClass link = link();
        if (link == null) {
            return;
        }
        int[] a = new int[length + 6];
        a[0] = startMarker;
        a[1] = length + 2;
        a[2] = modeU;
        a[3] = (index >> 8) & 0xff;
        a[4] = index & 0xff;
        for (int i = 0; i < length; i++) {
            a[5 + i] = data[i] & 0xff;
        }
        a[a.length - 1] = checksum(a);
        write(link, toPacketString(a));
    }

    /** 整个文件的内容, 文件不存在或读不了时为 null */
    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 已连好的那条连接, 没有连接时为 null */
    private static BluetoothLeClass link() {
        BluetoothLeClass link = BluetoothOrderManager.getInstance().getBluetoothLe();
        if (link == null || !link.isConnected()) {
            Log.w(TAG, "蓝牙未连接, 指令未发送");
            return null;
        }
        return link;
    }

    private static void write(BluetoothLeClass link, String packet) {
        if (packet.length() > 0) {
            link.writeBytes(packet.getBytes(PACKET_CHARSET));
        }
    }

    private static String oneLine(String text) {
        return text.replace("\r", "").replace("\n", "");
    }
}
