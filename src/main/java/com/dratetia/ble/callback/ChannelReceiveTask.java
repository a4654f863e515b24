/*
 * Runnable that hands channel data straight to the session listener's onChannelData, skipping the
 * DataReceiver check that ChannelDispatchTask makes, and ignores the returned flag.
 */
package com.dratetia.ble.callback;

import com.dratetia.ble.session.GattSessionManager;

class ChannelReceiveTask implements Runnable {

	final BleGattCallback owner;
	final String channel;
	final byte[] data;

	ChannelReceiveTask(BleGattCallback owner, String channel, byte[] data) {
		this.owner = owner;
		this.channel = channel;
		this.data = data;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onChannelData(channel, data);
	}
}
