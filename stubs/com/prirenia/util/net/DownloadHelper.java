package com.prirenia.util.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.net.DownloadHelper (the SDK's app downloads),
 * which can't be had here: a download is the SDK's own when its id is recorded in the SDK's
 * SharedPreferences "prirenia_downloads"; a finished one is handed to the package installer.
 */
public class DownloadHelper {
	private static DownloadHelper instance;
	private final Context context;

	private DownloadHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized DownloadHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadHelper(context);
		}
		return instance;
	}

	public boolean isOwnDownload(long downloadId) {
		return context.getSharedPreferences("prirenia_downloads", Context.MODE_PRIVATE)
				.contains(String.valueOf(downloadId));
	}

	public void handleCompleted(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
