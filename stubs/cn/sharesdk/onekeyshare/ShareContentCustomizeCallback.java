package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the ShareSDK interface cn.sharesdk.onekeyshare.ShareContentCustomizeCallback,
 * which can't be had here: called by OnekeyShare.show before sharing, so the content can be
 * changed for the platform it goes to.
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams params);
}
