/*
 * Static helpers that pass a tag and message unchanged to android.util.Log, with no filtering or
 * formatting.
 */
package middle.school.checks.appconnect;

import android.util.Log;

/**
 * 日志输出: log 为普通信息, warn 为警告, debug 为调试信息
 */
public class DebugLog {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
