package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu push SDK class com.baidu.android.pushservice.PushManager, which can't be
 * had here: there is no push service to reach, so startWork is only logged and setTags keeps
 * the tags it is last given.
 */
public class PushManager {
	private static final String TAG = "PushManager";
	private static final List<String> tags = new ArrayList<String>();

	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i(TAG, "startWork " + context.getPackageName() + " loginType " + loginType + " apiKey " + apiKey);
	}

	public static void setTags(Context context, List<String> tagList) {
		tags.clear();
		tags.addAll(tagList);
		Log.i(TAG, "setTags " + tags);
	}
}
