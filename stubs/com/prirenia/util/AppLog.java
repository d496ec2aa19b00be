package com.prirenia.util;

import android.util.Log;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.AppLog (its logger), which can't be had here:
 * each call writes its message to android.util.Log.
 */
public class AppLog {
	private static final String TAG = "prirenia";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void logTagged(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
