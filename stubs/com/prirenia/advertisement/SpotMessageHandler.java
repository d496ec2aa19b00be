package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prirenia.model.AdPayload;
import com.prirenia.util.AdLoader;
import com.prirenia.util.data.AdPreferenceReader;

/**
 * Stand-in for the prirenia SDK class com.prirenia.advertisement.SpotMessageHandler, which the tree lacks:
 * AdSpotManager's twin of ScreenMessageHandler — handles the spot's ad messages (1001 settings arrived,
 * 1002 ad arrived, 1 close, 0 reload settings).
 */
class SpotMessageHandler implements Handler.Callback {
	final AdSpotManager spot;

	SpotMessageHandler(AdSpotManager spot) {
		this.spot = spot;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1001) {// 获取广告实体
			spot.adUrl = AdPreferenceReader.read(AdSpotManager.appContext, "", spot.adType, 1);
			spot.requestAd();
			DownloadReceiverRegistry.register(AdSpotManager.appContext);
		} else if (msg.what == 1002) {// 开始加载广告
			if (spot.pendingLoad) {
				AdPayload ad = (AdPayload) msg.obj;
				if (ad != null) {
					spot.showAd(0, 0, ad.getContent());
					if (spot.webView != null) {
						if (msg.arg1 == 60) {
							spot.adContainer.setVisibility(View.VISIBLE);
							if (spot.showCloseButton) {
								spot.bannerLayout.setVisibility(View.VISIBLE);
								spot.closeButton.setVisibility(View.VISIBLE);
							} else {
								spot.bannerLayout.setVisibility(View.GONE);
								spot.closeButton.setVisibility(View.GONE);
							}
							spot.webView.loadData(ad.getHtml(), "text/html", "utf-8");
						} else {
							spot.webView.loadData("error page", "text/html", "utf-8");
						}
						spot.pendingLoad = false;
					}
				}
			}
		} else if (msg.what == 1) {
			if (spot.popupWindow != null) {
				spot.popupWindow.dismiss();
				spot.popupWindow = null;
			}
		} else if (msg.what == 0) {
			new AdLoader(AdSpotManager.appContext, spot.handler).load();
		}
		return false;
	}
}
