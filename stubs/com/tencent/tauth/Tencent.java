package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Tencent open SDK class com.tencent.tauth.Tencent, which can't be had here:
 * startWPAConversation opens the QQ chat with the given account through an ordinary
 * ACTION_VIEW intent on a mqqwpa:// address carrying the greeting text.
 */
public class Tencent {
	/** Answered by startWPAConversation when nothing on the device can open the chat. */
	public static final int ERROR_NO_QQ = -1;

	private final String appId;
	private final Context context;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public int startWPAConversation(Activity activity, String uin, String text) {
		Uri uri = new Uri.Builder().scheme("mqqwpa").authority("im").path("chat")
				.appendQueryParameter("chat_type", "wpa")
				.appendQueryParameter("uin", uin)
				.appendQueryParameter("text", text)
				.appendQueryParameter("app_id", appId)
				.appendQueryParameter("src_pkg", context.getPackageName())
				.build();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			return 0;
		} catch (ActivityNotFoundException e) {
			return ERROR_NO_QQ;
		}
	}
}
