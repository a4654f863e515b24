/*
 * Runnable that offers received channel data first to the session's DataReceiver. Only when the
 * receiver is absent or returns false does the data go to the session listener's onChannelData;
 * the data is logged in hex either way.
 */
package com.dratetia.ble.callback;

import com.dratetia.common_.log.LogHelper;
import com.dratetia.ble.session.GattSessionManager;
import com.dratetia.ble.util.HexFormatter;

class ChannelDispatchTask implements Runnable {

	final GattChannelHandler owner;
	final String channel;
	final byte[] data;

	ChannelDispatchTask(GattChannelHandler owner, String channel, byte[] data) {
		this.owner = owner;
		this.channel = channel;
		this.data = data;
	}

	@Override
	public void run() {
		// Both are fetched when the task runs. The listener must be non-null whenever the receiver
		// does not consume the data.
		BleGattListener listener = (BleGattListener) GattSessionManager.getInstance().getListener();
		DataReceiver dataListener = GattSessionManager.getInstance().getDataReceiver();

		boolean isClear = false;
		if (dataListener != null) {
			isClear = dataListener.onRecv(channel, data);
		}
		if(!isClear) {
			LogHelper.LogD("BluetoothGatt", "全局接收器未处理  channel:" + channel + ", data:" + HexFormatter.format(data));
			listener.onChannelData(channel, data);
		} else {
			LogHelper.LogD("BluetoothGatt", "全局接收器已处理  channel:" + channel + ", data:" + HexFormatter.format(data));
		}
	}
}
