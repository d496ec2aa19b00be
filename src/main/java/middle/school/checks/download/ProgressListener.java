/*
 * Receives the DownloadProgress snapshots that Downloader sends from its completion thread.
 */
package middle.school.checks.download;

/**
 * 下载进度事件监听器
 */
public interface ProgressListener{
	public void onProgress(DownloadProgress progress);
}
