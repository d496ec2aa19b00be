/*
 * A started service that downloads the file named by the AppUrl extra into a Question directory on
 * external storage and shows progress in an ongoing notification. onStart reads the extras and
 * starts a thread running StartCheckTask. UpdateTask shows the notification and starts a
 * Downloader with this service as its ProgressListener. onProgress turns each progress report into
 * a message code for ServiceHandler, which updates the notification or calls finishDownload.
 * finishDownload clears the flags, removes the notification and stops the service.
 */
package middle.school.checks.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;

import middle.school.Question.AppUtils;
import middle.school.Question.R;
import middle.school.checks.download.DownloadProgress;
import middle.school.checks.download.Downloader;
import middle.school.checks.download.ProgressListener;

/**
 * 后台下载服务: 按AppUrl下载文件(保留原文件名), 在通知栏显示进度,
 * 下载结束后(zip由Downloader解压, apk打开安装)复位下载标志并停止自身
 */
public class NotesService extends Service implements ProgressListener {
	/**
	 * One fixed id is used for every notify and cancel, so each progress update replaces the one
	 * notification instead of adding another.
	 */
	private static final int NOTIFY_ID = 1;
	private static final String CHANNEL_ID = "download";
	private String appUrl;
	private String appName;
	private String iconPath;
	private int netType;//1: 使用系统代理
	PackageManager packageManager;
	ApplicationInfo appInfo;
	ServiceHandler handler;
	boolean running = false;//下载进行中
	private NotificationManager notificationManager;
	private Notification.Builder builder;
	private RemoteViews remoteViews;

	/**
	 * Message codes are: 0 for progress, with the percent in arg1; 1 for completion; 2 for
	 * failure. Codes 1 and 2 are handled the same way.
	 */
	class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://下载进度
				updateNotification(msg.arg1, appName + " 正在下载：" + msg.arg1 + "%");
				break;
			case 1://下载完成
			case 2://下载失败
				finishDownload();
				break;
			}
		}
	}

	class UpdateTask implements Runnable {
		@Override
		public void run() {
			showNotification();
			// The file keeps the last path segment of the URL, so a URL ending in /notes.zip is
			// saved as notes.zip in the Question directory.
			String fileName = appUrl.substring(appUrl.lastIndexOf("/") + 1);
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Question");
			// mkdirs does nothing if the directory already exists.
			dir.mkdirs();
			try {
				Downloader downloader = new Downloader(NotesService.this, appUrl, new File(dir, fileName).getAbsolutePath(), 3, netType);
				downloader.addListener(NotesService.this);
				downloader.start();
			} catch (Exception e) {
				e.printStackTrace();
				// A failure to build or start the Downloader is sent as code 2, so the
				// notification is removed and the service still stops.
				handler.obtainMessage(2, 0, 0).sendToTarget();
			}
		}
	}

	Runnable updateTask = new UpdateTask();

	/**
	 * 下载进度回调(来自下载器的完成线程), 转交ServiceHandler更新通知
	 */
	public void onProgress(DownloadProgress progress) {
		// The percent stays 0 while the total is unknown; 512 of 2048 bytes gives 25.
		int percent = 0;
		if (progress.getTotalBytes() > 0)
			percent = (int) (progress.getDownloadedBytes() * 100 / progress.getTotalBytes());
		// A finished report counts as success only when the total is known and fully downloaded; a
		// finish after 1500 of 2048 bytes sends code 2.
		if (!progress.isFinished())
			handler.obtainMessage(0, percent, 0).sendToTarget();
		else if (progress.getTotalBytes() > 0 && progress.getDownloadedBytes() >= progress.getTotalBytes())
			handler.obtainMessage(1, percent, 0).sendToTarget();
		else
			handler.obtainMessage(2, percent, 0).sendToTarget();
	}

	/**
	 * 显示下载通知: 图标, 文字, 进度条(布局downnoti)
	 */
	final void showNotification() {
		remoteViews = new RemoteViews(getPackageName(), R.layout.downnoti);
		// A missing or undecodable icon file gives null, so the notification falls back to the
		// application's own icon.
		Bitmap icon = BitmapFactory.decodeFile(iconPath);
		if (icon != null)
			remoteViews.setImageViewBitmap(R.id.imageView1, icon);
		else
			remoteViews.setImageViewResource(R.id.imageView1, appInfo.icon);
		// From API 26 a notification must name a channel, so the channel is created before the
		// builder; creating an existing channel again is harmless.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		// Ongoing keeps the user from swiping the notification away while the download runs.
		builder.setSmallIcon(appInfo.icon).setContent(remoteViews).setOngoing(true);
		updateNotification(0, appName + " 正在下载：0%");
	}

	final void updateNotification(int percent, String text) {
		remoteViews.setTextViewText(R.id.TextView01, text);
		// The bar has a maximum of 100, so the percent from onProgress maps to it directly.
		remoteViews.setProgressBar(R.id.progressBar1, 100, percent, false);
		notificationManager.notify(NOTIFY_ID, builder.build());
	}

	final void finishDownload() {
		// The flags are cleared before stopSelf, so a later start of the service or AppUtils can
		// begin a new download.
		running = false;
		notificationManager.cancel(NOTIFY_ID);
		AppUtils.downloading = false;
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A start that arrives while a download is running is ignored, and its extras are not
		// read.
		if (running)//已有下载进行中
			return;
		// The extras must hold AppUrl, AppName, Icon and NetType; a missing AppUrl is read as null
		// and later breaks the file name lookup in UpdateTask.
		Bundle data = intent.getExtras();
		appUrl = data.getString("AppUrl");
		appName = data.getString("AppName");
		iconPath = data.getString("Icon");
		netType = data.getInt("NetType");
		new Thread(new StartCheckTask(this)).start();
	}

	@Override
	public void onDestroy() {
		// handler is null until it is assigned, so a destroy before that point skips this cleanup.
		if (handler != null) {
			handler.removeCallbacks(updateTask);
			// Quitting the looper stops the handler's message loop, so no progress message is
			// handled after the service is gone.
			handler.getLooper().quit();
		}
		// A destroy during a download removes the notification here, because finishDownload will
		// not run.
		if (running)//下载中途被停止
			notificationManager.cancel(NOTIFY_ID);
		super.onDestroy();
	}
}
