/*
 * Captures the gatt, descriptor and status of a descriptor read so they can be run later. The task
 * then passes them to onDescriptorRead of whichever listener GattSessionManager holds at that
 * moment.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.dratetia.ble.session.GattSessionManager;

class DescriptorReadTask implements Runnable {

	final BleGattCallback owner;
	final BluetoothGatt gatt;
	final BluetoothGattDescriptor descriptor;
	final int status;

	DescriptorReadTask(BleGattCallback owner, BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		this.owner = owner;
		this.gatt = gatt;
		this.descriptor = descriptor;
		this.status = status;
	}

	@Override
	public void run() {
		BleGattListener bleGattCallback = (BleGattListener) GattSessionManager.getInstance().getListener();
		bleGattCallback.onDescriptorRead(gatt, descriptor, status);
	}

}
