package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.wechat.utils.WXAppExtendObject, which can't be had
 * here: the app-extend media object of a WeChat message, with the extra info it carries.
 */
public class WXAppExtendObject {
	public String extInfo;
}
