package com.prirenia.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.WebViewFactory, which can't be had here:
 * create() gives a plain WebView with JavaScript enabled.
 */
public class WebViewFactory {
	public static WebView create(Context context) {
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		return webView;
	}
}
