/*
 * Builds a five-slot mode 'I' packet: '@', length 1, mode, the single value, then the checksum.
 */
package com.SelvaFen;

public class IntValuePacketBuilder {
	protected static final char startMarker='@';
		    private static final char modeI='I';

	  // 构建 模式 I 的单值指令包
	  public static String buildPacket(int wr){
		  int a[] = new int[5];
		  a[0]=startMarker;
		  a[1]=1;
		  a[2]=modeI;
		  a[3]=wr;
		  a[4]=BluetoothOrderSender.checksum(a);
		return BluetoothOrderSender.toPacketString(a);
	}
}
