/*
 * Manages an interstitial ad shown in a PopupWindow. requestAd works as in AdScreenManager, but it
 * reads the address stored for adType, and replies go to SpotMessageHandler through handler.
 * showAd builds the WebView and AdJsBridge and attaches them under rootLayout. It then opens a
 * popup over adContainer whose size depends on orientation and on the width or height passed in.
 * screenWidth, screenHeight and statusBarHeight must be set before showAd, because every popup
 * size is derived from them.
 */
package com.prirenia.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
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

/**
 * 插页广告管理器
 */
public class AdSpotManager extends Activity{
	static Context appContext;
	private boolean fetching;
	private static AdSpotManager instance = null; //隐式单例模式
	PopupWindow popupWindow = null; // 广告父容器
	ImageView closeButton = null;// 用于关闭广告视图的按钮
	WebView webView = null; // 显示广告内容的view
	private RelativeLayout rootLayout = null; // 装载本View的父View
	FrameLayout adContainer = null;// 容器用于装载广告视图
	RelativeLayout bannerLayout = null;
	private LoadingView loadView = null;
	private int screenWidth = 0; // 屏幕的宽度
	private int screenHeight = 0; // 屏幕的高度
	/**
	 * Together with a 100 px margin, subtracted from screenHeight to get the full popup height.
	 */
	private int statusBarHeight = 0; // 状态栏的高度
	private int defaultHeight = 39; // 基础高度
	private AdJsBridge jsBridge = null;
	boolean showCloseButton = false;// 是否需要显示广告的关闭按钮
	boolean pendingLoad = false; // 是否等待加载广告
	int adType = 0; // 广告类型
	String adUrl = "";
	/** 处理接收到广告信息 */
	Handler handler = new Handler(new SpotMessageHandler(this));
	
	private AdSpotManager(){
	}
	
	final void showAd(int width, int height, String content) {
		webView = WebViewFactory.create(appContext);
		AdJsBridge jsBridge = new AdJsBridge(appContext, webView, adContainer);
		jsBridge.setContent(content);
		webView.addJavascriptInterface(jsBridge, "AdJSInterface");
		webView.setOnKeyListener(new AdSpotKeyListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, 1);
		rootLayout.addView(webView, params);
		// Landscape with a positive width uses that width and a height of screenHeight -
		// (statusBarHeight + 100). For example, 720 - (40 + 100) gives 580.
		if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && width > 0){
			popupWindow = new PopupWindow(adContainer, width, screenHeight - (statusBarHeight + 100));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			try {
				// Centres the popup and shifts it down 25 px. Any exception from showing it is
				// only logged.
				popupWindow.showAtLocation(adContainer, Gravity.CENTER, 0, 25);
				popupWindow.update();
			} catch (Exception e) {
				AppLog.error("Activity错误");
			}
		}else if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && width == 0){
			AppLog.logTagged("XXX", screenWidth + "--" + screenHeight);
			popupWindow = new PopupWindow(adContainer, screenWidth - 100, screenHeight - (statusBarHeight + 100));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			try {
				popupWindow.showAtLocation(adContainer, Gravity.CENTER, 0, 25);
				popupWindow.update();
			} catch (Exception e) {
				AppLog.error("Activity错误");
			}
		}
		// Orientation is either landscape or portrait, so at most one of these four branches makes
		// a popup per call. Portrait with a positive height uses that height and a width of
		// screenWidth - 100. For example, a screenWidth of 480 gives 380.
		if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && height > 0 ){
			AppLog.logTagged("XXX", screenWidth + "--" + screenHeight);
			popupWindow = new PopupWindow(adContainer, screenWidth - 100, height);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			try {
				popupWindow.showAtLocation(adContainer, Gravity.CENTER, 0, 25);
				popupWindow.update();
			} catch (Exception e) {
				AppLog.error("Activity错误");
			}
		}else if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && height == 0 ){
			AppLog.logTagged("XXX", screenWidth + "--" + screenHeight);
			popupWindow = new PopupWindow(adContainer, screenWidth - 100, screenHeight - (statusBarHeight + 100));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			try {
				popupWindow.showAtLocation(adContainer, Gravity.CENTER, 0, 25);
				popupWindow.update();
			} catch (Exception e) {
				AppLog.error("Activity错误");
			}
		}
		
	}
	
	/**
	 * 获取广告地址，开始请求网络
	 */
	final void requestAd(){
		if(NetworkChecker.isConnected(appContext)){
			// adType selects which stored address is read. An empty result starts AdLoader, and a
			// stored one is requested only when DebugFlags.enabled is true.
			adUrl = AdPreferenceReader.read(appContext, "", adType, 1);
			if( adUrl == null || adUrl.length() == 0 ){
				new AdLoader(appContext, handler).load();
				fetching = true;
			}else if(DebugFlags.enabled){
					// Replies arrive on handler as what 1002, through the same task class the
					// full-screen manager uses.
					new AdScreenRequestTask(handler, AdPayload.class, "POST")
					.execute(adUrl, new ApiEndpoints(false).getEndpoint2()
					+ "?ts=" + System.currentTimeMillis());
					fetching = false;
			}
		}
	}
}
