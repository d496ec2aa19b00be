/*
 * Returning false from shouldOverrideUrlLoading lets the WebView load each link clicked in the
 * page itself, instead of handing it to another app.
 */
package com.prirenia.advertisement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewUrlClient extends WebViewClient {
	final AdWebViewActivity activity;

	AdWebViewUrlClient(AdWebViewActivity adWebViewActivity) {
		activity = adWebViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
