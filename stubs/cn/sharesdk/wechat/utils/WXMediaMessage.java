package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.wechat.utils.WXMediaMessage, which can't be had
 * here: the message of a WeChat request, carrying its media object (e.g. a WXAppExtendObject).
 */
public class WXMediaMessage {
	public Object mediaObject;
}
