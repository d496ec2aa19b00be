/*
 * Receives messages on AdScreenManager's handler and drives it. 1001 re-reads the stored address,
 * calls requestAd and registers the download receiver. 1002 builds and fills the ad when
 * pendingLoad is set. 1 dismisses the popup, and 0 starts AdLoader again.
 */
package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.prirenia.model.AdPayload;
import com.prirenia.util.AdLoader;
import com.prirenia.util.AppLog;
import com.prirenia.util.data.AdPreferenceReader;

/**
 * 用于处理接收到的广告信息
 */
class ScreenMessageHandler implements Handler.Callback {
	final AdScreenManager screen;

	ScreenMessageHandler(AdScreenManager screen) {
		this.screen = screen;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1001) {// 获取广告实体
			screen.adUrl = AdPreferenceReader.read(
					AdScreenManager.appContext, "", 3, 1);
			screen.requestAd();
			DownloadReceiverRegistry.register(AdScreenManager.appContext);
			
		} else if (msg.what == 1002) {// 开始加载广告
			// With pendingLoad false, a 1002 message is dropped without building anything.
			if (screen.pendingLoad) {
				AdPayload ad = (AdPayload) msg.obj;
				if (ad != null) {
					screen.loadAd(screen.adWidth, screen.adHeight, ad.getContent());
					if(screen.webView != null){
						// 加载广告
						if (msg.arg1 == 60) {
							screen.adContainer.setVisibility(View.VISIBLE);
							if (screen.showCloseButton) {
								screen.bannerLayout.setVisibility(View.VISIBLE);
								screen.closeButton.setVisibility(View.VISIBLE);
							}else{
								screen.bannerLayout.setVisibility(View.GONE);
								screen.closeButton.setVisibility(View.GONE);
							}
							screen.webView.loadData(ad.getHtml(), "text/html", "utf-8");
							ImageView imageView=new ImageView(screen.webView.getContext());
							// readCachedImage returns null when the cached file is missing, which
							// leaves this ImageView without a bitmap.
							imageView.setImageBitmap(AdScreenManager.readCachedImage());
							AppLog.log("获取图片"+imageView);
						}else{
							screen.webView.loadData("error page", "text/html", "utf-8");
						}
						// Cleared only when a WebView exists, so later 1002 messages are ignored
						// until pendingLoad is set again.
						screen.pendingLoad = false;
					}
				}
			}
		} else if (msg.what == 1) {
			screen.dismissPopup();
		} else if (msg.what == 0) {
				new AdLoader(AdScreenManager.appContext, screen.handler).load();
		}

		// Returning false lets the Handler's own handleMessage run after this.
		return false;
	}
}
