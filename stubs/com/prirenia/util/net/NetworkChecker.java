package com.prirenia.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.net.NetworkChecker, which can't be had here:
 * isConnected() asks ConnectivityManager whether the active network is connected.
 */
public class NetworkChecker {
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
