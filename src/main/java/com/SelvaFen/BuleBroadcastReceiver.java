/*
 * Relays Bluetooth link connects, link disconnects and adapter on/off changes as app-wide
 * broadcasts with the bare actions "CONNECTED", "DISCONNECTED" and "SWITCHSTATUS", so other
 * components can listen for these instead of the system actions.
 */
package com.SelvaFen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 蓝牙连接状态监听广播
 */

public class BuleBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The checks are separate ifs, but these system actions differ, so at most one matches; a
		// null or unknown action matches none and is ignored.
		String action=intent.getAction();
		/* 监听设备连接 */
		if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
			Log.e("BuleBroadcastReceiver", "连接");
			context.sendBroadcast(new Intent("CONNECTED"));//发送连接蓝牙广播
		}

		/* 监听设备断开 */
		if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			Log.e("BuleBroadcastReceiver", "断开");
			context.sendBroadcast(new Intent("DISCONNECTED"));//发送断开蓝牙广播
		}
		/* 开关状态 */
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			Log.e("BuleBroadcastReceiver", "开关状态改变");
			context.sendBroadcast(new Intent("SWITCHSTATUS"));//发送开关状态改变广播
		}
	}
}
