/*
 * A read-only snapshot built by Downloader.notifyProgress and handed to each registered
 * ProgressListener; it has no setters.
 */
package middle.school.checks.download;

/**
 * 下载进度, 应用程序可以通过此Bean获知下载进度
 */
public class DownloadProgress{
	/**已下载的字节数*/
	private long downloadedBytes = 0;
	/**文件总尺寸*/
	private long totalBytes = 0;
	/**下载速度*/
	private String speedText = "";
	/**平均下载速度*/
	private String averageSpeedText="";
	/**是否下载完成*/
	private boolean finished = false;
	
	/**构造函数*/
	public DownloadProgress(long downloadedBytes,long totalBytes,String speedText,String averageSpeedText,boolean finished){
		this.downloadedBytes = downloadedBytes;
		this.totalBytes = totalBytes;
		this.speedText = speedText;
		this.averageSpeedText = averageSpeedText;
		// finished is true only for the one report the completion thread sends after its polling
		// loop ends.
		this.finished = finished;
	}
	
	/**获取下载的字节数*/
	public long getDownloadedBytes() {
		return downloadedBytes;
	}
	/**获取总字节数*/
	public long getTotalBytes() {
		return totalBytes;
	}
	/**是否结束*/
	public boolean isFinished() {
		return finished;
	}
}
