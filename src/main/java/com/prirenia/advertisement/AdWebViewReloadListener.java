/*
 * Reload button handler that reloads the current page. With the no-cache setting, the page is
 * fetched again.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdWebViewReloadListener implements View.OnClickListener {
	final AdWebViewActivity activity;

	AdWebViewReloadListener(AdWebViewActivity adWebViewActivity) {
		activity = adWebViewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
