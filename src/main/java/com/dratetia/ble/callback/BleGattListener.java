/*
 * Base listener whose GATT callback methods do nothing, so subclasses override only the ones they
 * need. The callback tasks in this package look up the session's listener when they run, cast it
 * to this type and call the matching method.
 */
package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public class BleGattListener {

	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
	}

	public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy) {
	}

	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
	}

	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
	}

	/**
	 * Returns false unless overridden; both channel tasks that call it ignore the result.
	 */
	public boolean onChannelData(String channel, byte[] data) {
		return false;
	}

	public void onConnectionStateChange(BluetoothGatt gatt, int status) {
	}

	public void onMtuChanged(BluetoothGatt gatt, int status, int mtu) {
	}

	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
	}

	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
	}

	public void onRssiRead(BluetoothGatt gatt, int status, int rssi) {
	}
}
