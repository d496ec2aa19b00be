/*
 * Runs once the chunk tasks are started and reads the shared Downloader state on every pass. Each
 * refresh interval it sends a progress report. It stops when the byte total is reached or when
 * every chunk task has removed itself from threads. It then installs the saved file as an APK or
 * extracts it as a zip, unless fewer bytes arrived than the known total, and finally sends a
 * report marked done.
 */
package middle.school.checks.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.zip.ZipException;

/**
 * 整体完成线程
 * 该线程定期通知下载进度, 并在所有分片任务完成后异步通知监听器
 */
class CompletionThread extends Thread{
	final Downloader downloader;
	
	CompletionThread(Downloader d){
		downloader = d;
	}
	
	public void run(){
		// The start time is set here, so the average speed counts from the first poll rather than
		// from the HEAD probe.
		downloader.startTime = System.currentTimeMillis();
		//长度未知(0)时等所有分片结束
		while(((downloader.totalLength == 0)||(downloader.downloadedBytes < downloader.totalLength))&&(!downloader.threads.isEmpty())){
			downloader.notifyProgress(false);
			try{
				sleep(downloader.refreshInterval);
			}catch (InterruptedException e){
			}
		}
		//下载完成后安装APK或解压Zip包, 未下全(有分片失败)则不装不解
		try{
			// This exception is swallowed by the outer catch, which skips install and extraction
			// but still reaches the final done report.
			if(downloader.downloadedBytes < downloader.totalLength)
				throw new IOException("incomplete");
			PackageManager packageManager = downloader.context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(downloader.context.getPackageName(), 0);
			if(downloader.savePath.endsWith(".apk")){
				downloader.installApk(downloader.context, downloader.savePath);
			}
			if(downloader.savePath.endsWith(".zip")){
				try{
					Downloader.unzip(downloader.savePath,downloader.extractDir);
				}catch (ZipException e){
					e.printStackTrace();
				}catch (IOException e){
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		} 
		downloader.notifyProgress(true);
	}
}
