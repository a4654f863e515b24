/*
 * Captures the gatt, characteristic and status of a characteristic write for deferred delivery.
 * The listener is fetched from GattSessionManager only when run, so a listener registered in the
 * meantime gets the result.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dratetia.ble.session.GattSessionManager;

class CharacteristicWriteTask implements Runnable {

	final BleGattCallback owner;
	final BluetoothGatt gatt;
	final BluetoothGattCharacteristic characteristic;
	final int status;

	CharacteristicWriteTask(BleGattCallback owner, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		this.owner = owner;
		this.gatt = gatt;
		this.characteristic = characteristic;
		this.status = status;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onCharacteristicWrite(gatt, characteristic, status);
	}
}
