/*
 * Manages a full-screen ad shown in a WebView. requestAd checks connectivity and reads a stored ad
 * address. With none stored it starts AdLoader; with one stored it posts an AdScreenRequestTask.
 * Both report back through handler, where ScreenMessageHandler calls loadAd to build the WebView
 * and its AdJsBridge and attach them under rootLayout. The popup, WebView, layouts and flags are
 * package-visible so ScreenKeyListener and ScreenMessageHandler can read and change them. The
 * static appContext must be set before any method runs, because every path reads it.
 */
package com.prirenia.advertisement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prirenia.api.ApiEndpoints;
import com.prirenia.model.AdPayload;
import com.prirenia.util.AdLoader;
import com.prirenia.util.AppLog;
import com.prirenia.util.WebViewFactory;
import com.prirenia.util.data.AdPreferenceReader;
import com.prirenia.util.data.DebugFlags;
import com.prirenia.util.net.NetworkChecker;
import com.prirenia.util.view.LoadingView;

import java.io.File;
import java.io.FileInputStream;

/**
 * 全屏广告管理器
 */
public class AdScreenManager  extends Activity{
	static Context appContext;// 上下文
	private boolean fetching;
	private int baseHeight = 39; // 基础高度
	private  LoadingView loadView=null;
	private static AdScreenManager instance = null;
	int adWidth = 0; // 广告宽度
	int adHeight = 0; // 广告高度
	FrameLayout adContainer = null;// 容器用于装载广告视图
	private RelativeLayout rootLayout = null; // 装载本View的父View
	ImageView closeButton = null;// 用于关闭广告视图的按钮
	PopupWindow popupWindow = null; // 广告父容器
	RelativeLayout bannerLayout = null;
	WebView webView = null; // 显示广告内容的view
	private AdJsBridge jsBridge = null;
	boolean showCloseButton = false;// 是否需要显示关闭按钮
	/**
	 * ScreenMessageHandler builds the ad only while this is true. It clears the flag once a
	 * WebView has been loaded.
	 */
	boolean pendingLoad = false;
	String adUrl = "";

	/** 处理接收到广告信息 */
	Handler handler = new Handler(new ScreenMessageHandler(this));

	private AdScreenManager(){
	}
	
	/**
	 * 创建并显示view
	 */
	final void loadAd(int width, int height, String content) {
		// Each call makes a fresh WebView and bridge and adds another child to rootLayout.
		webView = WebViewFactory.create(appContext);
		jsBridge = new AdJsBridge(appContext, webView, adContainer);
		jsBridge.setContent(content);
		webView.addJavascriptInterface(jsBridge, "AdJSInterface" );
		webView.setOnKeyListener(new ScreenKeyListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// Anchors the WebView below the rootLayout child whose view id is 1.
		params.addRule(RelativeLayout.BELOW, 1);
		rootLayout.addView(webView, params);
	}
	 
	final void requestAd(){
		if(NetworkChecker.isConnected(appContext)){
			// A null or empty address means none is stored yet. AdLoader is then started with
			// handler, so its reply reaches ScreenMessageHandler.
			adUrl = AdPreferenceReader.read(appContext , "", 3, 1);
			if(adUrl == null || adUrl.length() == 0){
				new AdLoader(appContext, handler).load();
				fetching = true;
			}else if(DebugFlags.enabled){
				AppLog.log("第一步"+ adUrl);
				new AdScreenRequestTask(handler, AdPayload.class, "POST")
				.execute(adUrl, new ApiEndpoints(
						false).getEndpoint2()
						+ "?ts="
						+ System.currentTimeMillis());
				fetching = false;
			}
		}
	}
	
	static Bitmap readCachedImage() {
		Bitmap b = null;
		try {
			// Appends a fixed relative path to the cache directory. Any exception, such as a
			// missing file, is logged and null is returned.
			File f = new File(appContext.getCacheDir() + "/data/data/com.prirenia.wall.demo/files/webcache");
			FileInputStream fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis);
		} catch (Exception e) {
			AppLog.error("缓存未找到");
		}
		return b;
	}
	
	public void dismissPopup(){
		if(popupWindow != null){
			try {
				// Any exception from dismiss is logged and swallowed, and popupWindow stays set.
				popupWindow.dismiss();
			} catch (Exception e) {
				  AppLog.error("关闭popupWindow错误");
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Removes the shared receiver that DownloadReceiverRegistry.register attached to
		// appContext.
		appContext.unregisterReceiver(DownloadReceiverRegistry.receiver);
	}
	
}
