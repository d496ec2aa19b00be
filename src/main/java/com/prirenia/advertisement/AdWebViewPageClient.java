/*
 * Swaps the loading indicator and the WebView and updates toolbar icons as pages load.
 * onPageStarted hides the page, shows the loader and sets the reload icon's "2" image.
 * onPageFinished reverses that and picks the back and forward icons from the WebView's history. It
 * relies on buildLayout having created every button and loadingLayout before the first page event.
 */
package com.prirenia.advertisement;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirenia.util.view.AssetDrawables;

class AdWebViewPageClient extends WebViewClient {
	final AdWebViewActivity activity;

	AdWebViewPageClient(AdWebViewActivity adWebViewActivity) {
		activity = adWebViewActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
        // Uses the "1" icon when there is history to go back to and the "2" icon when there is
        // not. The forward check below works the same way.
        if (activity.webView.canGoBack()) {
        	activity.backButton.setImageDrawable(AssetDrawables.load(activity.getApplicationContext(), "btn_GoBack1.png"));
        } else {
        	activity.backButton.setImageDrawable(AssetDrawables.load(activity.getApplicationContext(), "btn_GoBack2.png"));
        }
        if (activity.webView.canGoForward()) {
        	activity.forwardButton.setImageDrawable(AssetDrawables.load(activity.getApplicationContext(), "btn_Forward1.png"));
        } else {
        	activity.forwardButton.setImageDrawable(AssetDrawables.load(activity.getApplicationContext(), "btn_Forward2.png"));
        }
		activity.reloadButton.setImageDrawable(AssetDrawables.load(activity.getApplicationContext(), "btn_Reload1.png"));
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.reloadButton.setImageDrawable(AssetDrawables.load(activity.getApplicationContext(), "btn_reload2.png"));
		// GONE rather than INVISIBLE, so the loading row fills the frame while the page loads.
		activity.webView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
}
