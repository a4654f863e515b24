package com.ixmelia.blereader;

import android.bluetooth.BluetoothAdapter;

public class BluetoothHelper {
	
	private static final String tag = "BluetoothHelper";
	private static BluetoothHelper instance;
	private boolean isLeScanning = false;

	public static BluetoothHelper getInstance() {
		if(instance==null) {
			instance = new BluetoothHelper();
		}
		return instance;
	}
	
	public static BluetoothAdapter getAdapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	public static boolean isAvailable() {
		boolean isAvailable = false;
		BluetoothAdapter bluetoothAdapter = getAdapter();
		if (bluetoothAdapter != null) {
			isAvailable = true;
		}
		return isAvailable;
	}

	public static boolean isEnabled() {
		if (isAvailable()) {
			BluetoothAdapter bluetoothAdapter = getAdapter();
			return bluetoothAdapter.isEnabled();
		}

		return false;
	}

	public static void enable() {
		if (isAvailable()) {
			BluetoothAdapter bluetoothAdapter = getAdapter();
			bluetoothAdapter.enable();
		}
	}

	public static void disable() {
		if (isAvailable()) {
			BluetoothAdapter bluetoothAdapter = getAdapter();
			bluetoothAdapter.disable();
		}
	}

	public static int getState() {
		int state = -1;

		if (isAvailable()) {
			BluetoothAdapter bluetoothAdapter = getAdapter();
			state = bluetoothAdapter.getState();
		}

		return state;
	}

	
	public static boolean isDiscovering() {
		if (isEnabled()) {
			BluetoothAdapter bluetoothAdapter = getAdapter();
			return bluetoothAdapter.isDiscovering();
		}

		return false;
	}
	
	public static void startDiscovery() {
		if (isEnabled()) {
			BluetoothAdapter bluetoothAdapter = getAdapter();
			bluetoothAdapter.startDiscovery();
		}
	}
	
	public static void cancelDiscovery() {
		if (isEnabled()) {
			BluetoothAdapter bluetoothAdapter = getAdapter();
			bluetoothAdapter.cancelDiscovery();
		}
	}

	public static void startLeScan(BluetoothAdapter.LeScanCallback callback) {
		if (isEnabled()) {
			getInstance().isLeScanning = true;
			BluetoothAdapter bluetoothAdapter = getAdapter();
			bluetoothAdapter.startLeScan(callback);
		}
	}
	
	public static void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
		if (isEnabled()) {
			getInstance().isLeScanning = false;
			BluetoothAdapter bluetoothAdapter = getAdapter();
			bluetoothAdapter.stopLeScan(callback);
		}
	}
	
	public static boolean isLeScanning() {
		return getInstance().isLeScanning;
	}
	
}
