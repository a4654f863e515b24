/*
 * Captures the gatt, characteristic and status of a characteristic read so they can be delivered
 * later as a Runnable. The listener is looked up from GattSessionManager at run time, so whichever
 * one is registered then receives the call.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dratetia.ble.session.GattSessionManager;

class CharacteristicReadTask implements Runnable {

	final BleGattCallback owner;
	final BluetoothGatt gatt;
	final BluetoothGattCharacteristic characteristic;
	final int status;

	CharacteristicReadTask(BleGattCallback owner, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
			int status) {
		this.owner = owner;
		this.gatt = gatt;
		this.characteristic = characteristic;
		this.status = status;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onCharacteristicRead(gatt, characteristic, status);
	}
}
