package com.SelvaFen;

/**
 * Slot 1 holds 4 because it counts wm, wr, wd and the zero pad in slot 6.
 */
public class TripleValuePacketBuilder {
	protected static final char startMarker='@';
		    private static final char modeG='G';
	
	  // 构建 模式 G 的三值指令包，数据位数为4，最后一个数据位固定为0
	  public static String buildPacket(int wm,int wr,int wd){
		int a[] = new int[8];
		a[0]=startMarker;
		a[1]=4;
		a[2]=modeG;
		a[3]=wm;
		a[4]=wr;
		a[5]=wd;
		a[6]=0;
		// Slot 7 is still 0 here, so the checksum reads the array before it is filled.
		a[7]=BluetoothOrderSender.checksum(a);
		return BluetoothOrderSender.toPacketString(a);
	}
}
