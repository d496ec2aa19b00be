/*
 * Checks for a newer app version. onStart spawns HandlerStartTask, which posts VersionCheckTask
 * onto a ResultHandler thread. That task gets a code from checkUpdateStatus, which downloads the
 * version XML with fetchStream, parses it with VersionXmlParser and compares versionName with the
 * installed one. The code 0, 1 or 2 returns as a ResultHandler message that opens UpdateActivity
 * and stops the service. resultHandler, versionInfo and launchParam are shared across these
 * threads.
 */
package middle.school.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class GetVersionService extends Service{
	/**
	 * Read from the param extra: zero shows every result, while any other value shows only a found
	 * update, as VersionCheckTask decides.
	 */
	int launchParam = 0;//启动参数
	private Context appContext=this;
	private String versionUrl="http://updates.example/apk/version.xml";// 版本更新描述文件地址
	/**
	 * Filled by checkUpdateStatus and read by ResultHandler in case 0, using the keys
	 * VersionXmlParser stores.
	 */
	private HashMap versionInfo;
	ResultHandler resultHandler;
	static public int PROXY_MODE = 1;
	static public int DIRECT_MODE = 2;
	static public int AUTO_MODE = 3;
	static public int NO_MODE = -1;
	private String getCurrentVersionName(Context context) {
		String versionName = null;
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packageInfo = packageManager
					.getPackageInfo(appContext.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	class ResultHandler extends Handler
	{
		public ResultHandler(Looper looper)
		{
			super(looper);
		}
		@Override
		public void handleMessage(Message msg)
		{
			Intent intent=null;
			switch(msg.what)
			{
			// A newer version exists, so the dialog gets the download URL and the server's
			// description.
			case 0:
				intent = new Intent(appContext,UpdateActivity.class);
				intent.putExtra("appurl", (String)versionInfo.get("loadUrl"));
				intent.putExtra("AppDescription", (String)versionInfo.get("description"));
				// NEW_TASK is required because the activity is started from a service context.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				stopSelf();
				break;
			case 1:
				intent = new Intent(appContext,UpdateActivity.class);
				// An empty appurl tells UpdateActivity to show only a message, with no upgrade
				// button.
				intent.putExtra("appurl","");
				intent.putExtra("AppDescription", "您已经是最新版本，无须升级！");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				stopSelf();
				break;
			case 2:
				intent = new Intent(appContext,UpdateActivity.class);
				intent.putExtra("appurl","");
				intent.putExtra("AppDescription", "网络访问失败！，请重试！");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				stopSelf();
				break;
			}
		}
	}
	/**
	 * Returns the whole body buffered in memory, or null on a non-200 status or any exception;
	 * copying first matters because the client is shut down in finally.
	 */
	public InputStream fetchStream(String versionUrl, int mode) {/**联网获取版本更新描述文件*/
    	int connectionTimeout=12000;
		int socketTimeout=16000;
		InputStream inputStream=null;
		//使用HttpClient请求HTTP连接,实现找回来访问URL版本更新描述文件的功能
		HttpClient httpClient = null;
		HttpParams param = null;
		param = new BasicHttpParams();
		// 设置连接超时和读取超时值，单位毫秒
		HttpConnectionParams.setConnectionTimeout(param, connectionTimeout);
		HttpConnectionParams.setSoTimeout(param, socketTimeout);
		httpClient = new DefaultHttpClient(param);
		if(mode == PROXY_MODE){//代理模式下使用系统默认代理
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);// 创建HttpHost对象
			httpClient.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxy);// 设置代理
		}
		HttpGet httpGet = new HttpGet(versionUrl);
		try 
		{
			HttpResponse response = httpClient.execute(httpGet);
			if(response.getStatusLine().getStatusCode() == 200)
		    {
				//取出回应内容流
		    	inputStream= new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
		    	
		    }	
		} 
		catch (ClientProtocolException e) 
		{
		} 
		catch (IOException e) 
		{
		}
		catch(Exception e)
		{
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		return inputStream;	
    }
	final int checkUpdateStatus() {
		// 2 stays the result when parsing throws or yields no map.
		int i = 2;
		String verName = getCurrentVersionName(appContext);
		InputStream inputStream=null;
		inputStream = fetchStream(versionUrl,DIRECT_MODE);//测试非代理连接
			VersionXmlParser versionParser = new VersionXmlParser();
			try {
				versionInfo = versionParser.parseVersionInfo(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
				i = 2;
				return i;
			}
			/**判断是否更新版本*/
			if (versionInfo != null) {
				// Positive means the server version is newer, e.g. server 1.10 against installed
				// 1.9 gives 0; equal or older gives 1.
				if (compareVersionNames((String) versionInfo.get("versionName"), verName) > 0)
					i = 0;
				else
					i = 1;
				return i;
			}
		return i;
	}
	/** 按点分的各段数值比较版本名, 如1.10比1.9新 */
	public static int compareVersionNames(String a, String b) {
		// Missing segments count as zero, so 1.0 equals 1; for 1.10 against 1.9, 1 equals 1, then
		// 10 beats 9. Each segment must parse as an integer.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			int d = Integer.compare(k < x.length ? Integer.parseInt(x[k].trim()) : 0, k < y.length ? Integer.parseInt(y[k].trim()) : 0);
			if (d != 0)
				return d;
		}
		return 0;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Bundle data = intent.getExtras();
		launchParam = data.getInt("param"); 
		try
		{
			// The check then runs on the HandlerThread's looper rather than the main thread.
			new Thread(new HandlerStartTask(this)).start();
		}
		catch(Exception ex)
		{
			stopSelf();
		}
	}
	Runnable versionCheckTask = new VersionCheckTask(this);

	@Override
	public void onDestroy() {
		// Drops a version check that is still queued when the service stops.
		resultHandler.removeCallbacks(versionCheckTask);
		super.onDestroy();
	}
}
