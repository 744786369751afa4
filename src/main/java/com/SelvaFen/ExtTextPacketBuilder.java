package com.SelvaFen;

import java.io.UnsupportedEncodingException;

public class ExtTextPacketBuilder {
	protected static final char startMarker='@'; //控制指令开始标志
		    private static final char modeE='E'; //指令模式 E
	
	/**
	 * 构建 模式 E 的文字指令包
	 * @param text 要打印的文字
	 * @return 文字打印指令包
	 */
		public static String buildPacket(String text){
		String packet = "";
		try {
		    // This uses the same layout as modes B and C with mode E: four slots beyond the GBK
		    // byte count.
		    int i=text.getBytes("GBK").length+4;
			int[] a = new int[i];  //每个 int 只保存一个无符号的8位值
			a[0] = startMarker;// 固定位
			a[1] = text.getBytes("GBK").length; // 数据位数
			a[2] = modeE;// 模式
			byte[] tList = text.getBytes("GBK");
			int[] mList = toUnsignedInts(tList);
			System.arraycopy(mList, 0, a, 3, tList.length);
			a[a.length - 1] = BluetoothOrderSender.checksum(a);// 这里必须在 a 拷贝好数据后生成check码
			packet = BluetoothOrderSender.toPacketString(a);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This is an empty string if GBK is unsupported.
		return packet;
	}

	// 转换为无符号的
	private static int[] toUnsignedInts(byte[] bytes) {
		int[] retVals = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			retVals[i] = (int) bytes[i] & 0xff;
		}
		return retVals;
	}
}
