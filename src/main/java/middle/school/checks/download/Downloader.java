/*
 * Downloads one URL into a local file, split over several HTTP range requests when the server
 * allows it. start() runs a fixed sequence: a HEAD probe learns the length and range support,
 * startChunks preallocates the file and launches the download tasks, and a CompletionThread then
 * polls the counters. Package-visible fields such as downloadedBytes, threads, lock and startTime
 * are shared with DownloadObserver and CompletionThread. Callers learn of progress only through
 * ProgressListener objects added with addListener; listeners added after start miss the earlier
 * reports.
 */
package middle.school.checks.download;

import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloader (多线程 HTTP 下载器)
 */
public class Downloader {
    /**
     * The only mode compared here is PROXY_MODE, which makes start route the probe through the
     * system default proxy.
     */
    public static int PROXY_MODE = 1;          	/**代理模式*/
	public static int MODE_DIRECT = 2;
	public static int MODE_MULTI_THREAD = 3;
	
	public static int STATUS_UNKNOWN = -1;
	private static boolean DEBUG = false;		/**调试模式,打印服务端响应头*/
	private int proxyMode;                    	/**代理模式*/
	private String url = "";                   	/**下载地址*/
	/**
	 * Must be positive when the server supports ranges, because startChunks divides the length by
	 * it.
	 */
	private int threadCount = 5;               	/**分片数*/
	String savePath = "";                      	/**保存路径*/
	private boolean resumeSupported = false;   	/**服务端是否支持分段下载*/
	/**
	 * Stays 0 when the HEAD reply has no Content-Length.
	 */
	long totalLength = 0;                      	/**下载文件的整体尺寸*/
	long downloadedBytes = 0;                  	/**从开始下载到目前为止所有分片下载的总和*/
	/**
	 * A Vector, so tasks can remove themselves through DownloadObserver while the completion
	 * thread calls isEmpty.
	 */
	Vector threads = new Vector();             	/**所有分片下载任务*/
	private long lastDownloadedBytes = 0;      	/**上次通知进度时的下载尺寸, 用于计算当前速度*/
	long startTime = 0;                        	/**下载开始时间*/
	private long lastUpdateTime = 0;           	/**上次通知进度的时间*/
	Object lock = new Object();                	/**同步锁, 用于累加各分片的下载量*/
	long refreshInterval = 1000;               	/**通知进度的频率*/
	private Vector listeners = new Vector();		/**监听器集合*/
	Context context;
	/**
	 * The fixed target directory for extracted zip downloads, on external storage.
	 */
	final String extractDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Question";
	
	public Downloader(Context context, String url, String savePath, int threadCount,int proxyMode) {
		this.context = context;
		this.url = url;
		this.threadCount = threadCount;
		this.savePath = savePath;
		this.proxyMode = proxyMode;
	}
	
	/**
	 * 安装APK
	 * @param context
	 * @param apkFile
	 */
	public void installApk(Context context,String apkFile){
		File apk = new File(apkFile);
		Intent intent = new Intent();
		// Android requires this flag when an activity is started from a context that is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(apk);
		intent.setDataAndType(uri,"application/vnd.android.package-archive"); 
		context.startActivity(intent); 
	}
	
	public static void setDebug(boolean b){
		DEBUG = b;
	}
	public static boolean isDebug(){
		return DEBUG;
	}


	/**
	 * Downloader主方法
	 */
	public void start(){
		//创建Http客户端, 代理模式下使用系统默认代理(未设代理时直连)
		HttpClient client = new DefaultHttpClient();
		if(this.proxyMode == PROXY_MODE && Proxy.getDefaultHost() != null){
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			HttpHost httpHost = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
		}
		
		// The order matters: probeServer must set totalLength and resumeSupported before
		// startChunks sizes the file and the ranges.
		try{
			probeServer(client);
			startChunks();
			startCompletionThread();
		}catch(Exception e){
			throw e;
		}finally{
			// Only the probe client is shut down here; the chunk tasks get the URL and proxy mode,
			// not this client.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * HEAD请求下载服务器文件信息, 主要目的如下：
	 * 1)检查服务端是否正常响应(Http 200)
	 * 2)查看服务端是否支持断点下载
	 * 3)获取下载文件总尺寸
	 */
	private void probeServer(HttpClient client){
		try {
			HttpHead requestHead = new HttpHead(url);
			HttpResponse response = client.execute(requestHead);
			int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 stops the download before the file is created.
			if(statusCode != 200){
				throw new Exception("\ufffd\ufffd\u0534\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd!");
			}
			if(isDebug()){
				Header[] header = response.getAllHeaders(); //获取所有头部信息
				for(Header hd:header){
					System.out.println(hd.getName()+":"+hd.getValue());
				}
			}
			//在响应头中获取服务器返回文件的大小
			Header[] contentHeaders = response.getHeaders("Content-Length");
			if(contentHeaders.length > 0){  //取得整体大小
				// Only the first Content-Length header is read; a non-numeric value throws
				// NumberFormatException, which is rethrown below.
				this.totalLength = Long.valueOf(contentHeaders[0].getValue());
			}
			requestHead.abort();

			//尝试Range请求(检查服务端是否支持范围请求)
			requestHead = new HttpHead(url);
			requestHead.addHeader("Range", "bytes=0-" + this.totalLength);
			response = client.execute(requestHead);
			statusCode = response.getStatusLine().getStatusCode();
			// A 206 Partial Content reply, rather than 200, is taken as proof that the server
			// honours ranges.
			if(statusCode == 206){
				this.resumeSupported = true; //服务端支持断点传送功能
			}
			requestHead.abort(); //释放HTTP连接
		} catch (Throwable e) {
			// sneakyThrow lets checked exceptions such as IOException leave this method without a
			// throws clause.
			throw sneakyThrow(e);
		}
	}

	/**
	 * 开始下载
	 */
	private void startChunks(){
		try{
			//确保所需尺寸的空间可以容纳整个文件
			File saveFile = new File(this.savePath);
			saveFile.createNewFile();
			RandomAccessFile rfile = new RandomAccessFile(saveFile, "rw");
			// Preallocating the full length lets each chunk task write at its own offset; a length
			// of 0 leaves an empty file.
			rfile.setLength(this.totalLength);
			rfile.close();

			DownloadObserver observer = new DownloadObserver(this);
			//不支持"断点"下载
			if(!this.resumeSupported){
				if(isDebug())System.out.println("");
				DownloadThread task = new DownloadThread(this.url, 0, this.totalLength, saveFile, false,this.proxyMode);
				task.setListener(observer);
				task.start();
				this.threads.add(task);
			}else{     //支持"断点"下载
				// The +1 keeps chunkSize above zero when totalLength is smaller than threadCount.
				// For example, totalLength 1000 and threadCount 5 give chunkSize 201 and the
				// ranges 0-201, 202-402, 403-603, 604-804 and 805-1000, so five tasks.
				long chunkSize = this.totalLength / this.threadCount + 1 ;//预估分段尺寸
				long startPos = 0;
				long endPos = chunkSize;
				// The loop is a do-while, so it launches at least one task; a length of 0 gives a
				// single 0-0 task.
				do{
					if(endPos > this.totalLength){ //若是最后一段, 则截至到文件最后一个字节
						endPos = this.totalLength;
					}
					DownloadThread task = new DownloadThread(this.url,startPos,endPos,saveFile,this.proxyMode);	
					task.setListener(observer);
					task.start();
					this.threads.add(task);

					// The next range starts just past the previous end, so each end is treated as
					// inclusive.
					startPos = endPos + 1; //下一段起始点
					endPos += chunkSize;
				}while(startPos < this.totalLength);
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * 解压缩Zip包
	 * @param zipFileName
	 * @param outputDirectory
	 * @throws IOException 
	 */
	public static void unzip(String zipFileName, String outputDirectory) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));
		//只允许解压到输出目录之内
		String rootPath = new File(outputDirectory).getCanonicalPath() + File.separator;
		ZipEntry entry = null;
		while((entry = in.getNextEntry())!=null){
			String name = entry.getName();
			boolean isDirectory = entry.isDirectory();
			if(isDirectory){
				// Strips the trailing slash that ends a directory entry name, so a/b/ becomes a/b.
				name = name.substring(0, name.length()-1);
				File folder = new File(outputDirectory + File.separator + name);
				// Entries that resolve outside rootPath, such as ../x, are skipped one by one
				// instead of failing the whole archive.
				if(!folder.getCanonicalPath().startsWith(rootPath)){
					continue;
				}
				folder.mkdirs();
			}else{
				File file = new File(outputDirectory + File.separator + name);
				if(!file.getCanonicalPath().startsWith(rootPath)){
					continue;
				}
				if(!file.exists()){
					file.getParentFile().mkdirs();
					file.createNewFile();
				}else{
					// An existing file is left alone; getNextEntry moves past the unread data of
					// that entry.
					continue;
				}
				FileOutputStream out = new FileOutputStream(file);
				byte[] buff = new byte[1024];
				int len;
				// read returns -1 at the end of the current entry, not at the end of the archive.
				while((len=in.read(buff)) != -1){
					out.write(buff, 0, len);
					out.flush();
				}
				out.close();
			}
		}
		in.close();
	}

	/**
	 * 整体完成线程, 该线程用于在所有分片任务完成后异步通知监听器
	 */
	private void startCompletionThread(){
		CompletionThread thread = new CompletionThread(this);
		thread.start();
	}

	/**
	 * 通知进度
	 * @param done 是否完成
	 */
	final void notifyProgress(boolean done){
		long currentTime = System.currentTimeMillis();
		// Speed is bytes since the last report divided by the elapsed seconds. For example, 512000
		// bytes over 1000 ms gives 512000, which is shown as 500. The division is in doubles, so
		// zero elapsed time gives Infinity or NaN instead of an exception.
		double curSpeed = (this.downloadedBytes - this.lastDownloadedBytes) * 1.0D / ((currentTime - this.lastUpdateTime) / 1000.0D);
		double avgSpeed = this.downloadedBytes * 1.0D / ((currentTime - this.startTime) / 1000.0D);
		// Bytes and time are saved so the next call measures only its own interval.
		this.lastDownloadedBytes = this.downloadedBytes;
		this.lastUpdateTime = currentTime;
		DownloadProgress progress = new DownloadProgress(this.downloadedBytes, this.totalLength,formatSize(curSpeed), formatSize(avgSpeed), done);
		dispatchProgress(progress);
	}

	/**
	 * 通知下载进度给所有监听器
	 * @param progress 下载进度
	 */
	private void dispatchProgress(DownloadProgress progress){
		if(!this.listeners.isEmpty()){
			for(Iterator it = this.listeners.iterator();it.hasNext();){
				// Listeners run on the completion thread, so slow work here delays the next poll.
				ProgressListener listener = (ProgressListener)it.next();
				listener.onProgress(progress);
			}
		}
	}

	/**
	 * 添加进度监听器
	 * @param lis
	 */
	public void addListener(ProgressListener lis){
		this.listeners.add(lis);
	}

	/**
	 * Divides by 1024 up to four times, stopping once the value is under 1024, and formats it with
	 * grouping and at most two decimals. For example, 1536 becomes 1.5 and 3145728 becomes 3. The
	 * text does not record which scale was reached.
	 */
	private String formatSize(double size) {
		String sizeText = "";
		DecimalFormat df = new DecimalFormat("#,##0.##");
		if (size < 1024.0D) {
			sizeText = df.format(size) + "";
		} else {
			size /= 1024.0D;
			if (size < 1024.0D) {
				sizeText = df.format(size) + "";
			} else {
				size /= 1024.0D;
				if (size < 1024.0D) {
					sizeText = df.format(size) + "";
				} else {
					size /= 1024.0D;
					if (size < 1024.0D) {
						sizeText = df.format(size) + "";
					} else {
						size /= 1024.0D;
						if (size < 1024.0D) {
							sizeText = df.format(size) + "";
						} else {
							sizeText = df.format(size) + "";
						}
					}
				}
			}
		}
		return sizeText;
	}

	/**
	 * 不声明受检异常地重新抛出
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original exception is thrown unchanged; the return
		// type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
