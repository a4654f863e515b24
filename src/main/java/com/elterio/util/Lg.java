/*
 * Writes log messages to logcat only while isDebug is true, and appends timestamped entries to
 * text files whatever the flag says. Each file entry is a bracketed timestamp, a tab, the content
 * and two CRLF line breaks. The three-argument writeLog renames its file once it reaches a size
 * limit and then writes to a new file at the same path. The single-argument form appends to a
 * fixed general.txt without that limit.
 */
package com.elterio.util;

import android.os.Environment;
import android.util.Log;

import com.elterio.constants.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志类
 * 
 */
public class Lg {

	/** Tag */
	private static String TAG = "MyLog";

	/**
	 * Read from Config.isDBG once at class load; assigning this field turns logcat output on or
	 * off at run time.
	 */
	public static boolean isDebug = Config.isDBG;

	private static final String logPath = Environment.getExternalStorageDirectory().getPath() + "/myLog/general.txt";

	private static SimpleDateFormat sdf = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]", Locale.ENGLISH);


	public static void SystemPrint(String content){
		if(isDebug) 
			System.out.println(content);
	}


	public static void e(String message) {
		if (isDebug)
			Log.e(TAG, message);
	}

	public static void e(String tag, String message) {
		if (isDebug)
			Log.e(tag, message);
	}

	public static void e(String tag, String message, Throwable e) {
		if (isDebug)
			Log.e(tag, message, e);
	}

	public static void e(String message, Throwable e) {
		if (isDebug)
			Log.e(TAG, message, e);
	}

	public static void w(String message) {
		if (isDebug)
			Log.w(TAG, message);
	}

	public static void w(String tag, String message) {
		if (isDebug)
			Log.w(tag, message);
	}

	public static void w(String tag, String message, Throwable tr) {
		if (isDebug)
			Log.w(tag, message, tr);
	}

	public static void w(String message, Throwable tr) {
		if (isDebug)
			Log.w(TAG, message, tr);
	}

	/**
	 * Information
	 */
	public static void i(String message) {
		if (isDebug)
			Log.i(TAG, message);
	}

	/**
	 * Information
	 */
	public static void i(String tag, String message) {
		if (isDebug)
			Log.i(tag, message);
	}

	/**
	 * Information
	 * 
	 */
	public static void i(String tag, String message, Throwable tr) {
		if (isDebug)
			Log.i(tag, message, tr);
	}

	/**
	 * Information
	 * 
	 */
	public static void i(String message, Throwable tr) {
		if (isDebug)
			Log.i(TAG, message, tr);
	}

	public static void d(String message) {
		if (isDebug)
			Log.d(TAG, message);
	}

	public static void d(String tag, String message) {
		if (isDebug)
			Log.d(tag, message);
	}

	public static void d(String tag, String message, Throwable tr) {
		if (isDebug)
			Log.d(tag, message, tr);
	}

	public static void d(String message, Throwable tr) {
		if (isDebug)
			Log.d(TAG, message, tr);
	}

	/**
	 * 记录日志到默认路径
	 * 
	 * @param content
	 */
	public static void writeLog(String content) {
		FileOutputStream out = null;
		File file = new File(logPath);
		try {
			// Creates missing parent directories, so a fresh path can be opened.
			if (!file.exists()) {
				File parent = new File(file.getParent());
				parent.mkdirs();
			}
			out = new FileOutputStream(file, true);
			out.write((sdf.format(new Date()) + "\t").getBytes());
			out.flush();
			out.write(content.getBytes());
			out.flush();
			out.write("\r\n\r\n".getBytes());
			out.flush();
		} catch (Exception e) {
			// Failures are reported only through w, which stays silent unless isDebug is set.
			Lg.w(TAG, "日志记录失败,错误原因" + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 102400 bytes, or 100 KiB, before rotation.
	 */
	private final static long log_max_size = 1024 * 100;

	/**
	 * 记录日志到指定路径
	 * 
	 * @param path
	 * @param content
	 */
	public static void writeLog(String path, String content) {
		writeLog(path, content, log_max_size);
	}

	/**
	 * 记录日志到指定路径
	 * 
	 * @param path
	 * @param content
	 * @param maxSize
	 */
	public synchronized static void writeLog(String path, String content, long maxSize) {
		// Synchronized so two writers can't both rotate the same file; the nested call re-enters
		// the lock it already holds.
		FileOutputStream out = null;
		File file = new File(path);
		// A path naming a directory is rejected. Otherwise a missing file is created, but its
		// parent directory must already exist, since only createNewFile is tried.
		if (!file.isDirectory()) {
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (Exception e) {
					Lg.w("日志文件创建失败,错误原因" + e.getMessage());
					return;
				}
			}
			// Rotation example: once the limit is reached, log.txt is renamed to log_ followed by
			// a yyyy-MM-dd HHmmss stamp inserted before the first dot. The recursive call then
			// finds no file at path, creates it empty and writes the entry there. If renaming
			// fails, this entry is dropped.
			if (file.length() >= maxSize) {
				if (file.renameTo(new File(file.getParent() + "/"
						+ new StringBuffer(file.getName()).insert(file.getName().indexOf("."),
								"_" + new SimpleDateFormat("yyyy-MM-dd HHmmss", Locale.ENGLISH).format(new Date()))))) {
					writeLog(path, content, maxSize);
				} else {
					w("日志文件重命名失败");
				}
				return;
			}
			try {
				out = new FileOutputStream(file, true);
				out.write((sdf.format(new Date()) + "\t").getBytes());
				out.flush();
				out.write(content.getBytes());
				out.flush();
				out.write("\r\n\r\n".getBytes());
				out.flush();
			} catch (Exception e) {
				Lg.w("日志记录失败,错误原因" + e.getMessage());
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			w("日志记录失败，路径为文件夹");
		}
	}
}
