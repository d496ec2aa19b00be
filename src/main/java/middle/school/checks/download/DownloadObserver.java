/*
 * Links chunk tasks to the Downloader. It adds each reported byte count under the shared lock and
 * drops finished tasks from the list that the completion loop checks for emptiness.
 */
package middle.school.checks.download;

/**
 * HTTP下载事件观察器
 */
class DownloadObserver implements DownloadListener{
	final Downloader downloader;
	
	DownloadObserver(Downloader d){
		downloader = d;
	}

	/**
	 * 实现分片下载进度接口
	 */
	public void onChunkProgress(ChunkUpdate cu){
		synchronized (downloader.lock) {
			downloader.downloadedBytes += cu.getBytes();
		}
	}

	/**
	 * 任务完成后移除该任务
	 */
	public void onChunkDone(ChunkUpdate cu){
		downloader.threads.remove(cu.getTask());
		if(Downloader.isDebug())
			System.out.println(""+downloader.threads.size());
	}
}
