package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.framework.ShareSDK, which can't be had here:
 * there is no share service to start or stop, so both calls are only logged.
 */
public class ShareSDK {
	private static final String TAG = "ShareSDK";

	public static void initSDK(Context context) {
		Log.i(TAG, "initSDK " + context.getPackageName());
	}

	public static void stopSDK(Context context) {
		Log.i(TAG, "stopSDK " + context.getPackageName());
	}
}
