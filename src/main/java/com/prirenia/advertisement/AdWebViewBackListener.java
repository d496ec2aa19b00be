/*
 * Back button handler that moves the activity's WebView one entry back in its history.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdWebViewBackListener implements View.OnClickListener {
	final AdWebViewActivity activity;

	AdWebViewBackListener(AdWebViewActivity adWebViewActivity) {
		activity = adWebViewActivity;
	}

	@Override
	public void onClick(View v) {
        activity.webView.goBack();
	}
}
