/*
 * One shared logger writes each message under a single tag at debug, info or error level, and
 * writes nothing when Config.enabled is false.
 */
package com.zenrerex.guanjiapo.common.util;

import android.util.Log;

import com.zenrerex.guanjiapo.common.Config;

/**
 * 日志工具（单例），写入 android.util.Log；Config.enabled 为 false 时不输出。
 * 可在任意线程调用。
 */
public class LogUtil {

	private static final String TAG = "guanjiapo";

	private static final LogUtil instance = new LogUtil();

	private LogUtil() {
	}

	public static LogUtil getInstance() {
		return instance;
	}

	public void debug(String msg) {
		// String.valueOf logs a null message as the text "null".
		if (Config.enabled)
			Log.d(TAG, String.valueOf(msg));
	}

	public void info(String msg) {
		if (Config.enabled)
			Log.i(TAG, String.valueOf(msg));
	}

	public void error(String msg) {
		if (Config.enabled)
			Log.e(TAG, String.valueOf(msg));
	}
}
