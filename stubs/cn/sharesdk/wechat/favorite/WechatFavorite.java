package cn.sharesdk.wechat.favorite;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.wechat.favorite.WechatFavorite (the WeChat favourites platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}
