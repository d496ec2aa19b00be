/*
 * Carries one report from a download task: which task sent it and how many bytes it adds to the
 * total.
 */
package middle.school.checks.download;

/** 
 * 下载更新信息
 */
public class ChunkUpdate{
	/** 发出更新的任务 */
	private DownloadThread task = null;
	/** 本次共下载的字节数 */
	private long bytes = 0;
	/**构造函数*/
	public ChunkUpdate(DownloadThread task,long bytes){
		this.task = task;
		this.bytes = bytes;
	}
	/**获取 发出更新的任务*/
	public DownloadThread getTask(){
		return task;
	}
	/**获取字节数*/
	public long getBytes(){
		return bytes;
	}
}
