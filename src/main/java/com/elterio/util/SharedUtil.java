/*
 * Stores user settings in one private SharedPreferences file through static helpers that read with
 * fixed defaults and write with commit. The preferences object is fetched once, on the first call,
 * with that call's context, and is reused for every later context.
 */
package com.elterio.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户配置类.
 * 
 */

public class SharedUtil {

	private SharedPreferences mShared;

	private String main_key = "my_infos";

	private static SharedUtil instance;

	public static SharedUtil getInstance() {
		if (instance == null)
			instance = new SharedUtil();
		return instance;
	}

	public SharedPreferences getShared(Context context) {
		// Because of this cache, later context arguments are ignored; the singleton itself is
		// created lazily on the first static helper call.
		if (mShared == null)
			mShared = context.getSharedPreferences(main_key, Context.MODE_PRIVATE);
		return mShared;
	}

	// 记录选择的模式
	public static void setMode(Context context, int mode) {
		// commit writes synchronously, and its success result is ignored.
		getInstance().getShared(context).edit().putInt("_mode", mode).commit();
	}

	// 获取选择的模式,默认为0
	public static int getMode(Context context) {
		return getInstance().getShared(context).getInt("_mode", 0);
	}

	/**
	 * 保存最后一次连接的设备
	 * 
	 * @param context
	 * @param device
	 */
	public static void saveLastDevice(Context context, BluetoothDevice device) {
		if (device != null) {
			// Name and address go in two separate commits; a null device leaves both unchanged.
			getInstance().getShared(context).edit().putString("last_name", device.getName()).commit();
			getInstance().getShared(context).edit().putString("last_address", device.getAddress()).commit();
		}
	}

	/**
	 * 获取最后一次连接的设备的name
	 * 
	 * @param context
	 * @return
	 */
	public static String getLastDeviceName(Context context) {
		// An empty string means no device has been saved.
		return getInstance().getShared(context).getString("last_name", "");

	}

	/**
	 * 获取最后一次连接的设备的address
	 * 
	 * @param context
	 * @return
	 */
	public static String getLastDeviceAddress(Context context) {
		return getInstance().getShared(context).getString("last_address", "");

	}

	/**
	 * 保存服务器信息
	 * 
	 * @param context
	 * @param host
	 * @param port
	 */
	public static void saveServerInfo(Context context, String host, String port) {
		getInstance().getShared(context).edit().putString("_host", host).commit();
		getInstance().getShared(context).edit().putString("_port", port).commit();
	}

	public static String getServerHost(Context context) {
		// These defaults apply until values are saved; Global.updateServerinfo reads both to build
		// the service URL.
		return getInstance().getShared(context).getString("_host", "203.0.113.26");
	}

	public static String getServerPort(Context context) {
		return getInstance().getShared(context).getString("_port", "51880");
	}

	/**
	 * 保存mac地址
	 * 
	 * @param context
	 * @param address
	 */
	public static void saveAddress(Context context, String address) {
		getInstance().getShared(context).edit().putString("saved_address", address).commit();
	}

	public static String getSaveAddress(Context context) {
		return getInstance().getShared(context).getString("saved_address", "");
	}

}
