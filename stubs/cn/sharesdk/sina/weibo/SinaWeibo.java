package cn.sharesdk.sina.weibo;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.sina.weibo.SinaWeibo (the Sina Weibo platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
