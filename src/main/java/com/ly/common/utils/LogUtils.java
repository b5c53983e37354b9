/*
 * Static helpers that write every message at error level through android.util.Log, adding a fixed
 * arrow prefix and using the tag "LOG_E" when the given tag is null.
 */
package com.ly.common.utils;

import android.util.Log;

/**
 * log工具类，方便日志的打印
 *
 */
public class LogUtils {

	public static void log(String tag, Object msg) {
		String logTag = tag == null ? "LOG_E" : tag;
		// msg is joined by string concatenation, so a null msg prints as "null" instead of
		// throwing.
		Log.e(logTag, "----------------------------------->>>>" + msg);
	}
	public static void log(Object tag, Object msg) {
		// String.valueOf turns any non-null tag object into its toString text, so a tag of 5 logs
		// under "5".
		String logTag = String.valueOf(tag==null ? "LOG_E" : tag);
		Log.e(logTag, "----------------------------------->>>>" + msg);
	}
	public static void log(String tag) {
		String logTag = tag == null ? "LOG_E" : tag;
		Log.e(logTag, "----------------------------------->>>>");
	}
	public static void log(Object tag) {
		String logTag = String.valueOf(tag == null ? "LOG_E" : tag);
		Log.e(logTag, "---------------------------------->>>>");
	}
}
