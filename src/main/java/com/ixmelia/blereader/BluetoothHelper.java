/*
 * Static helpers over the default Bluetooth adapter. Each operation first checks that an adapter
 * exists, and the scan and discovery calls also check that it is enabled; otherwise they return
 * false or -1, or do nothing. A lazily created instance holds only the LE scan flag.
 */
package com.ixmelia.blereader;

import android.bluetooth.BluetoothAdapter;

public class BluetoothHelper {
	
	private static final String tag = "BluetoothHelper";
	/**
	 * Created on first use by getInstance; its only state is isLeScanning.
	 */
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
		if (getAdapter() != null) {
			isAvailable = true;
		}
		return isAvailable;
	}

	public static boolean isEnabled() {
		if (isAvailable()) {
			return getAdapter().isEnabled();
		}

		return false;
	}

	public static void enable() {
		if (isAvailable()) {
			getAdapter().enable();
		}
	}

	public static void disable() {
		if (isAvailable()) {
			getAdapter().disable();
		}
	}

	public static int getState() {
		// -1 means no adapter exists; otherwise the adapter's own state code is returned.
		int state = -1;

		if (isAvailable()) {
			state = getAdapter().getState();
		}

		return state;
	}

	
	public static boolean isDiscovering() {
		if (isEnabled()) {
			return getAdapter().isDiscovering();
		}

		return false;
	}
	
	public static void startDiscovery() {
		if (isEnabled()) {
			getAdapter().startDiscovery();
		}
	}
	
	public static void cancelDiscovery() {
		if (isEnabled()) {
			getAdapter().cancelDiscovery();
		}
	}

	public static void startLeScan(BluetoothAdapter.LeScanCallback callback) {
		if (isEnabled()) {
			// The flag changes only when the adapter is enabled, so it records the last scan start
			// or stop that went through.
			getInstance().isLeScanning = true;
			getAdapter().startLeScan(callback);
		}
	}
	
	public static void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
		if (isEnabled()) {
			getInstance().isLeScanning = false;
			getAdapter().stopLeScan(callback);
		}
	}
	
	public static boolean isLeScanning() {
		return getInstance().isLeScanning;
	}
	
}
