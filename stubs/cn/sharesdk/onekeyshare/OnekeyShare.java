package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.onekeyshare.OnekeyShare, which can't be had here:
 * instead of the SDK's own platform menu, show hands the text (and the image file, if any) to
 * Android's share chooser. The settings that only mean something to the SDK's platforms
 * (site, silent, QQ auth, hidden platforms, dialog mode, SSO) are kept but not acted on.
 */
public class OnekeyShare {
	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String site;
	private String siteUrl;
	private boolean silent;
	private boolean shareFromQQAuthSupport;
	private ShareContentCustomizeCallback customizeCallback;
	private final List<String> hiddenPlatforms = new ArrayList<String>();
	private String platform;
	private boolean dialogMode;
	private boolean ssoDisabled;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setShareFromQQAuthSupport(boolean support) {
		this.shareFromQQAuthSupport = support;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void addHiddenPlatform(String platformName) {
		hiddenPlatforms.add(platformName);
	}

	public void setPlatform(String platformName) {
		this.platform = platformName;
	}

	public void setDialogMode() {
		this.dialogMode = true;
	}

	public void disableSSOWhenAuthorize() {
		this.ssoDisabled = true;
	}

	public void show(Context context) {
		Platform.ShareParams params = new Platform.ShareParams(text);
		if (customizeCallback != null)
			customizeCallback.onShare(new Platform(platform), params);
		Intent send = new Intent(Intent.ACTION_SEND);
		if (title != null)
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		if (params.getText() != null)
			send.putExtra(Intent.EXTRA_TEXT, params.getText());
		if (imagePath != null) {
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			send.setType("image/png");
		} else {
			send.setType("text/plain");
		}
		context.startActivity(Intent.createChooser(send, title));
	}
}
