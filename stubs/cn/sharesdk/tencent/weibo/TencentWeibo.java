package cn.sharesdk.tencent.weibo;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.tencent.weibo.TencentWeibo (the Tencent Weibo platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class TencentWeibo {
	public static final String NAME = "TencentWeibo";
}
