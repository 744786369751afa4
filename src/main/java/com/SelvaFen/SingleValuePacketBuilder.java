package com.SelvaFen;

public class SingleValuePacketBuilder {
	protected static final char startMarker='@';//控制指令开始标志
		    private static final char modeF='F'; //指令模式 F
			
	/**
	 * 构建 模式 F 的单值指令包
	 * @param mode 指令值
	 * @return 指令包
	 */
	public static String buildPacket(int mode){
		// There are five slots: marker, length 1, mode, value, checksum, with a[4] still 0 when
		// summed.
		int a[] = new int[5];
		a[0] = startMarker;
		a[1] = 1; //数据位数
		a[2] = modeF;
		a[3] = mode;
		a[4] = BluetoothOrderSender.checksum(a);
		return BluetoothOrderSender.toPacketString(a);
	}
	
}
