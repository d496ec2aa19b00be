/*
 * Handles keys on the spot-ad WebView. Back first steps back through page history. Only when no
 * history remains does it dismiss the manager's popupWindow and clear it. Other keys return false,
 * so they are passed on.
 */
package com.prirenia.advertisement;

import android.view.KeyEvent;
import android.view.View;

/**
 * 插页窗口按键监听器
 */
class AdSpotKeyListener implements View.OnKeyListener {
	final AdSpotManager spotManager;

	AdSpotKeyListener(AdSpotManager spotManager) {
		this.spotManager = spotManager;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back events that are not key-down, such as key-up, are consumed, so only the key-down
		// drives navigation.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (spotManager.webView.canGoBack()) {
				spotManager.webView.goBack();
			} else {
				if (spotManager.popupWindow != null) {
					spotManager.popupWindow.dismiss();
					spotManager.popupWindow = null;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
}
