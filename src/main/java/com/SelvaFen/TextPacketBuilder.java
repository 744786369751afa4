package com.SelvaFen;

import java.io.UnsupportedEncodingException;

public class TextPacketBuilder {
	protected static final char startMarker='@'; //控制指令开始标志
		    private static final char modeB='B'; //指令模式 B
			private static final char modeC='C'; //指令模式 C

	/**
	 * 构建 模式 B 的文字指令包
	 * @param text 要打印的文字
	 * @return 文字打印指令包
	 */
		public static String buildPacketB(String text){
		String packet = "";
		try {
		    // The packet is marker, length, mode, GBK bytes, checksum, hence four extra slots;
		    // "ab" gives 2 bytes and a 6-slot array.
		    int i=text.getBytes("GBK").length+4;
			int[] a = new int[i];  //每个 int 只保存一个无符号的8位值
			a[0] = startMarker;// 固定位
			a[1] = text.getBytes("GBK").length; // 数据位数
			a[2] = modeB;// 模式
			byte[] tList = text.getBytes("GBK");
			int[] mList = toUnsignedInts(tList);
			System.arraycopy(mList, 0, a, 3, tList.length);
			// The checksum slot still holds 0 here, since Java zero-fills new arrays.
			a[a.length - 1] = BluetoothOrderSender.checksum(a);// 这里必须在 a 拷贝好数据后生成check码
			packet = BluetoothOrderSender.toPacketString(a);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// An unsupported encoding returns the empty string; a null text throws instead.
		return packet;
	}

	/**
	 * 构建 模式 C 的文字指令包
	 * @param text 要打印的文字
	 * @return 文字打印指令包
	 */
		public static String buildPacketC(String text){
		String packet = "";
		try {
			int i=text.getBytes("GBK").length+4;
			int[] a = new int[i];  //每个 int 只保存一个无符号的8位值
			a[0] = startMarker;// 固定位
			a[1] = text.getBytes("GBK").length; // 数据位数
			a[2] = modeC;// 模式
			byte[] tList = text.getBytes("GBK");
			int[] mList = toUnsignedInts(tList);
			System.arraycopy(mList, 0, a, 3, tList.length);
			a[a.length - 1] = BluetoothOrderSender.checksum(a);// 这里必须在 a 拷贝好数据后生成check码
			packet = BluetoothOrderSender.toPacketString(a);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return packet;
	}

	// 转换为无符号的
	private static int[] toUnsignedInts(byte[] bytes) {
		int[] retVals = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			// Masking maps negative bytes, common in GBK Chinese text, to 128 to 255; -80 becomes
			// 176.
			retVals[i] = (int) bytes[i] & 0xff;
		}
		return retVals;
	}
}
