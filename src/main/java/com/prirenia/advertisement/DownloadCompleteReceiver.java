/*
 * Reacts to the system download-complete broadcast. Downloads that DownloadHelper does not
 * recognise as its own are ignored. For its own, it queries DownloadManager for the finished entry
 * and, on success, passes the entry's local URI to DownloadHelper.handleCompleted.
 */
package com.prirenia.advertisement;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.prirenia.util.net.DownloadHelper;

/**
 * <p>描述：监听下载完成，交给下载助手处理 </p>
 * 
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			// Falls back to 0 when the extra is missing, and isOwnDownload then decides for that
			// id.
			long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			// 如果下载的不是该程序，直接返回
			if (!DownloadHelper.getInstance(context).isOwnDownload(completeDownloadId)) {
				return;
			}
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(completeDownloadId);
			DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor cursor = downManager.query(query);
			// 下载成功
			if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
				String uriStr = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				DownloadHelper.getInstance(context).handleCompleted(uriStr);
			}
			cursor.close();
		}
		// The receiver unregisters itself after any broadcast it processes. The early return for a
		// foreign download skips this, so the receiver stays registered in that case.
		context.unregisterReceiver(this);
	}
}
