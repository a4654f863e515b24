/*
 * Runnable that forwards a connection change to the session listener, looked up when the task
 * runs; only the status is passed, not a separate new-state value.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.dratetia.ble.session.GattSessionManager;

class ConnectionStateTask implements Runnable {

	final BleGattCallback owner;
	final BluetoothGatt gatt;
	final int status;

	ConnectionStateTask(BleGattCallback owner, BluetoothGatt gatt, int status) {
		this.owner = owner;
		this.gatt = gatt;
		this.status = status;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onConnectionStateChange(gatt, status);
	}

}
