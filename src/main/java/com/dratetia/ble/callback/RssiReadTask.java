/*
 * Runnable carrying an RSSI read result, with the rssi stored as value. It is passed with the
 * status to onRssiRead of the listener fetched from GattSessionManager when run.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.dratetia.ble.session.GattSessionManager;

class RssiReadTask implements Runnable {

	final BleGattCallback owner;
	final BluetoothGatt gatt;
	final int status;
	final int value;

	RssiReadTask(BleGattCallback owner, BluetoothGatt gatt, int status, int rssi) {
		this.owner = owner;
		this.gatt = gatt;
		this.status = status;
		this.value = rssi;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onRssiRead(gatt, status, value);
	}
}
