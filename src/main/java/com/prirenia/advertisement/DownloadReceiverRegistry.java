/*
 * Holds one shared DownloadCompleteReceiver and registers it for download-complete broadcasts. It
 * unregisters the receiver first, so a repeat call does not leave it registered twice.
 */
package com.prirenia.advertisement;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.prirenia.util.AppLog;

/**
 * <p>描述：注册下载完成监听器 </p>
 * 
 */
public class DownloadReceiverRegistry {
	public static BroadcastReceiver receiver = null;

	static {
		receiver = new DownloadCompleteReceiver();
	}

	/** 注册 */
	public static void register(Context context) {
		if (receiver != null) {
			try {
				// Unregistering a receiver that is not registered throws. That is caught and
				// logged, and the finally block registers the receiver in either case.
				context.unregisterReceiver(receiver);
			} catch (Exception e) {
				AppLog.log("没有注销广播");
				AppLog.error("没有注销广播");
			} finally {
				context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			}
		}
	}
}
