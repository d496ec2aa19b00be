package com.tencent.stat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tencent analytics (MTA) class com.tencent.stat.g, which can't be had here:
 * a(context, event, args) reports an analytics event; here it is only logged.
 */
public class g {
	private static final String TAG = "TencentStat";

	public static void a(Context context, String event, String args) {
		Log.i(TAG, context.getClass().getSimpleName() + " event " + event + " " + args);
	}
}
