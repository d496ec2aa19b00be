/*
 * Holds the context, WebView, ad container and HTML content that AdScreenManager and AdSpotManager
 * register with page scripts under the name "AdJSInterface", one bridge per ad view. The
 * constructor picks a view height from the current screen orientation. A Handler sends
 * download-report messages to DownloadServerCallback.
 */
package com.prirenia.advertisement;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * <p>描述：javascript调用Java的接口 </p>
 * 
 */
public final class AdJsBridge{

	private Context  context=null;
	private WebView webView = null;
	private ViewGroup container = null;
	/**
	 * Keeps its starting value of 1 when the orientation is neither landscape nor portrait.
	 */
	private int height = 1;// 视图的高度
	private String content = null;
	
	/**
	 * 含参构造函数
	 * @param appContext 上下文
	 * @param webview 视图
	 */
	public AdJsBridge(Context appContext, WebView webview, ViewGroup container) {
		this.context = appContext;
		this.webView = webview;
		this.container = container;
		// Landscape gives 39 and portrait gives 57. Any other orientation value leaves the default
		// of 1.
		if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			height = 39;
		} else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
			height = 57;
		}
		
		
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** 处理接收到下载信息 */
    private Handler handler = new Handler(new DownloadServerCallback(this));
	
	
}
