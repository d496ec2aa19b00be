/*
 * Share button handler that finishes AdWebViewActivity, the same action as the close button.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdWebViewFinishListener implements View.OnClickListener {
	final AdWebViewActivity activity;

	AdWebViewFinishListener(AdWebViewActivity adWebViewActivity) {
		activity = adWebViewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
