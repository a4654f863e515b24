/*
 * Holds app-wide static settings: storage paths under external storage, timeout and retry limits,
 * and the server host and port from which the web service URL is built.
 */
package com.elterio.constants;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Environment;

import com.elterio.util.SharedUtil;

/**
 * 全局变量
 * 
 */
public class Global {

	public static BluetoothDevice selectDevice = null;

	public static long MESSAGE_TIME_OUT = 300;

	/**
	 * Paths are fixed when the class loads, and the log paths nest under FILE_PATH.
	 */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/OBU_Files";

	public static final String LOG_PATH = FILE_PATH + "/logfile";

	public static final String MESSAGE_LOG = LOG_PATH + "/chatlog.txt";

	public static final int MAX_TIMEOUT_COUNTS = 3;

	/** 错误日志路径 */
	public static final String ERROR_LOG_PATH = LOG_PATH + "/errorlog.txt";

	/**
	 * These are defaults until updateServerinfo loads the saved values.
	 */
	private static String host = "203.0.113.26";
	private static String port = "4141";
	
	public static final int OPERATION_MAX_TIMES = 3;

	/**
	 * 更新服务器信息
	 * 
	 * @param context
	 */
	public static void updateServerinfo(Context context) {
		host = SharedUtil.getServerHost(context);
		port = SharedUtil.getServerPort(context);
		// Rebuilds url from the stored values; setHost and setPort alone leave url unchanged.
		WebUrl.url = "http://" + getHost() + ":" + getPort() + "/Service.asmx";
	}

	public static class WebUrl {
		/**
		 * Computed from host and port when WebUrl is first used, so it reflects only values set
		 * before then or later by updateServerinfo.
		 */
		public static String url = "http://" + getHost() + ":" + getPort() + "/Service.asmx";

		/**
		 * 命名空间
		 */
		public static String nameSpace = "http://192.168.31.121";
		/**
		 * 调用的方法名称
		 */
		public static String method = "OBESAM_ACTION_CALMAC";

		public static String method_hello = "HelloWorld";
		public static String method_pay = "ICC_CREDITLOAD_CALMAC ";

		/**
		 * 请求的动作
		 */
		public static String action = "http://192.168.31.121/OBESAM_ACTION_CALMAC1";
		public static String action_hello = "http://192.168.31.121/HelloWorld";

		public static String action_pay = "http://192.168.31.121/ICC_CREDITLOAD_CALMAC";

	}

	public static String getHost() {
		return host;
	}

	public static void setHost(String host) {
		Global.host = host;
	}

	public static String getPort() {
		return port;
	}

	public static void setPort(String port) {
		Global.port = port;
	}
}
