package middle.school.checks.download;

/** 
 * HTTP下载事件监听器
 * 下载器通过此接口得到分片下载进度
 */
public interface DownloadListener{
	/** 分片下载进度更新事件  
	 * @param cu 下载信息
	 */
	public void onChunkProgress(ChunkUpdate cu);
	/**分片下载结束事件
	 * @param cu 下载信息
	 */
	public void onChunkDone(ChunkUpdate cu);
}
