/*
 * Runnable that defers owner.handleData(data), so the bytes go to the owning BleGattCallback
 * rather than to the session listener.
 */
package com.dratetia.ble.callback;

class GattDataTask implements Runnable {

	final BleGattCallback owner;
	final byte[] data;

	GattDataTask(BleGattCallback owner, byte[] data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		owner.handleData(data);
	}
}
