package cn.sharesdk.wechat.friends;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.wechat.friends.Wechat (the WeChat friends platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class Wechat {
	public static final String NAME = "Wechat";
}
