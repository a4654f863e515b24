/*
 * Runnable carrying an MTU change result, with the mtu stored as value. It is passed with the
 * status to the session listener's onMtuChanged, which is looked up at run time.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.dratetia.ble.session.GattSessionManager;

class MtuChangedTask implements Runnable {

	final BleGattCallback owner;
	final BluetoothGatt gatt;
	final int status;
	final int value;

	MtuChangedTask(BleGattCallback owner, BluetoothGatt gatt, int status, int mtu) {
		this.owner = owner;
		this.gatt = gatt;
		this.status = status;
		this.value = mtu;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onMtuChanged(gatt, status, value);
	}
}
