/*
 * Title-bar close button handler that finishes AdWebViewActivity, returning to the screen that
 * started it.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdWebViewCloseListener implements View.OnClickListener {
	final AdWebViewActivity activity;

	AdWebViewCloseListener(AdWebViewActivity adWebViewActivity) {
		activity = adWebViewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
