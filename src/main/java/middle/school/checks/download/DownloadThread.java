/*
 * Downloads one HTTP range, or a whole resource, into a shared file at a given offset on its own
 * thread, reporting every buffer written and always reporting the end. Several threads can write
 * different ranges of the same file, because each opens it without truncating and seeks to its own
 * startPos. setListener must be called before start, since run calls the listener without a null
 * check.
 */
package middle.school.checks.download;

import android.net.Proxy;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 分片下载线程
 * 下载 startPos 至 endPos 的字节(或整个文件), 写入文件的对应位置, 并通知监听器
 */
public class DownloadThread extends Thread{
	private String url = "";                   	/**下载地址*/
	private long startPos = 0;                 	/**分片起始位置*/
	private long endPos = 0;                   	/**分片结束位置*/
	private File file;                         	/**保存文件*/
	private boolean useRange = true;           	/**是否使用Range请求分片*/
	private int proxyMode;                     	/**代理模式*/
	private DownloadListener listener;         	/**监听器*/

	public DownloadThread(String url, long startPos, long endPos, File file, boolean useRange, int proxyMode){
		this.url = url;
		this.startPos = startPos;
		this.endPos = endPos;
		this.file = file;
		this.useRange = useRange;
		this.proxyMode = proxyMode;
	}

	public DownloadThread(String url, long startPos, long endPos, File file, int proxyMode){
		this(url, startPos, endPos, file, true, proxyMode);
	}

	public void setListener(DownloadListener listener){
		this.listener = listener;
	}

	public void run(){
		//创建Http客户端, 代理模式下使用系统默认代理(未设代理时直连)
		HttpClient client = new DefaultHttpClient();
		// The system proxy is used only in PROXY_MODE and only when the platform reports a default
		// host; otherwise the request goes out directly.
		if(this.proxyMode == Downloader.PROXY_MODE && Proxy.getDefaultHost() != null){
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			HttpHost httpHost = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
		}
		RandomAccessFile rfile = null;
		try{
			HttpGet request = new HttpGet(url);
			if(useRange){
				// HTTP byte ranges are inclusive at both ends, so startPos 0 and endPos 1023 ask
				// for 1024 bytes.
				request.addHeader("Range", "bytes=" + startPos + "-" + endPos);
			}
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			//分片请求须返回206, 整体请求须返回200
			if(statusCode != (useRange ? 206 : 200)){
				throw new Exception("HTTP " + statusCode);
			}
			InputStream in = response.getEntity().getContent();
			// Mode "rw" creates the file if it is missing and keeps existing content, so ranges
			// already written by other threads are not lost.
			rfile = new RandomAccessFile(file, "rw");
			// The write starts at startPos in both modes, so a whole-file request is placed at
			// startPos too.
			rfile.seek(startPos);
			byte[] buff = new byte[1024];
			int len;
			while((len = in.read(buff)) != -1){
				rfile.write(buff, 0, len);
				// One ChunkUpdate is sent per read, carrying the bytes just written; a 2500-byte
				// range gives at least three calls, since the buffer holds 1024 bytes.
				listener.onChunkProgress(new ChunkUpdate(this, len));
			}
			in.close();
		}catch(Exception e){
			// A failed request is only printed here, so the listener learns of it from the byte
			// totals it has received.
			e.printStackTrace();
		}finally{
			try{
				if(rfile != null)
					rfile.close();
			}catch(Exception e){
			}
			// Shutting down the connection manager releases this client's connections; each thread
			// owns its own client.
			client.getConnectionManager().shutdown();
			//无论成功与否都通知分片结束
			listener.onChunkDone(new ChunkUpdate(this, 0));
		}
	}
}
