/*
 * Forward button handler that moves the activity's WebView one entry forward in its history list.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdWebViewForwardListener implements View.OnClickListener {
	final AdWebViewActivity activity;

	AdWebViewForwardListener(AdWebViewActivity adWebViewActivity) {
		activity = adWebViewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.goForward();
	}
}
