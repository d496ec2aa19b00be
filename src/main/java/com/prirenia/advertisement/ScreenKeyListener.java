/*
 * Key handling for AdScreenManager, matching AdSpotKeyListener. A Back key-down walks back through
 * WebView history and, with none left, dismisses the popup and nulls it. Back events that are not
 * key-down are consumed, and other keys pass through.
 */
package com.prirenia.advertisement;

import android.view.KeyEvent;
import android.view.View;

/**
 * 窗口按键监听器
 */
class ScreenKeyListener implements View.OnKeyListener {
	final AdScreenManager screen;

	ScreenKeyListener(AdScreenManager screen) {
		this.screen = screen;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (screen.webView.canGoBack()) {
				screen.webView.goBack();
			} else {
				if (screen.popupWindow != null) {
					screen.popupWindow.dismiss();
					screen.popupWindow = null;
				}
			}
			return true;
		} else {
			return false;
		}
	}
}
