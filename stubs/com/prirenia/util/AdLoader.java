package com.prirenia.util;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.AdLoader (fetches the ad settings from the SDK's
 * server), which can't be had here: there is no ad server, so load() only logs the request and sends the
 * handler nothing (no settings arrive).
 */
public class AdLoader {
	private final Context context;
	private final Handler handler;

	public AdLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void load() {
		AppLog.log("广告配置请求：" + context.getPackageName() + "，无广告服务器，未获取");
	}
}
