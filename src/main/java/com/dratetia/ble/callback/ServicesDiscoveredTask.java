/*
 * Runnable that forwards service discovery completion and its status, held as state, to the
 * session listener's onServicesDiscovered, fetched when run.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.dratetia.ble.session.GattSessionManager;

class ServicesDiscoveredTask implements Runnable {

	final BleGattCallback owner;
	final BluetoothGatt gatt;
	final int state;

	ServicesDiscoveredTask(BleGattCallback owner, BluetoothGatt gatt, int state) {
		this.owner = owner;
		this.gatt = gatt;
		this.state = state;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onServicesDiscovered(gatt, state);
	}
}
