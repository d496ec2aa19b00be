/*
 * Logs the result of reporting a download to the server: what 1009 logs success and what 1010 logs
 * failure, and other codes are ignored. It returns false, so the Handler's own handleMessage also
 * runs.
 */
package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;

import com.prirenia.util.AppLog;

/**
 * <p>描述：返回给服务器的数据回调 </p>
 * 
 */

class DownloadServerCallback implements Handler.Callback {
	final AdJsBridge bridge;

	DownloadServerCallback(AdJsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public boolean handleMessage(Message msg) {

		if (msg.what == 1009) {
			AppLog.log("下载发送服务器成功");
		} else if (msg.what == 1010) {
			AppLog.log("下载发送服务器失败");
		}
		
		return false;
	}
}
