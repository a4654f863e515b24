/*
 * Wraps the platform default BluetoothAdapter in static calls that do nothing, or return false or
 * -1, when the device has no adapter or Bluetooth is off. The singleton only keeps a flag for LE
 * scans started and stopped through this class.
 */
package com.elterio.util;

import android.bluetooth.BluetoothAdapter;

import com.elterio.connect.MainConnect;

/**
 * 蓝牙工具类.
 *
 */
public class BluetoothHelper {

	private static BluetoothHelper instance;

	private static final String tag = MainConnect.class.getSimpleName();

	private boolean isLeScanning = false;

	public static BluetoothHelper getInstance() {

		if (instance == null) {
			instance = new BluetoothHelper();
		}
		return instance;
	}

	public static BluetoothAdapter getAdapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * 蓝牙是否可用
	 * 
	 * @return
	 */
	public static boolean isAvailable() {
		// The default adapter is looked up again on every call instead of being cached.
		return getAdapter() != null;
	}

	/**
	 * 蓝牙是否打开
	 * 
	 * @return
	 */
	public static boolean isEnabled() {
		if (isAvailable()) {
			return getAdapter().isEnabled();
		}
		return false;
	}

	/**
	 * 打开蓝牙
	 */
	public static void enable() {
		if (isAvailable()) {
			getAdapter().enable();
		}
	}

	/**
	 * 关闭蓝牙
	 */
	public static void disable() {
		if (isAvailable()) {
			getAdapter().disable();
		}
	}

	/**
	 * 获取蓝牙适配器的状态字段
	 * 
	 * @return
	 */
	public static int getState() {
		if (isAvailable()) {
			return getAdapter().getState();
		}
		// Callers get -1 instead of an adapter state when no adapter exists.
		return -1;
	}

	/**
	 * 是否正在搜索
	 */
	public static boolean isDiscovering() {
		if (isEnabled()) {
			return getAdapter().isDiscovering();
		}
		return false;
	}

	/**
	 * 开始搜索
	 */
	public static void startDiscovery() {
		if (isEnabled()) {
			getAdapter().startDiscovery();
		}
	}

	/**
	 * 取消搜索
	 */
	public static void cancelDiscovery() {
		if (isEnabled()) {
			getAdapter().cancelDiscovery();
		}
	}

	public static void startLeScan(BluetoothAdapter.LeScanCallback callback) {
		if (isEnabled()) {
			// The flag changes only while Bluetooth is on, so calls made while it is off leave the
			// flag as it was.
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
