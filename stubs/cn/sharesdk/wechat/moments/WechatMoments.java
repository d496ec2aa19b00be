package cn.sharesdk.wechat.moments;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.wechat.moments.WechatMoments (the WeChat moments platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
