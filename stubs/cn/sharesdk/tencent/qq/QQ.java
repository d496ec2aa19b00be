package cn.sharesdk.tencent.qq;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.tencent.qq.QQ (the QQ platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class QQ {
	public static final String NAME = "QQ";
}
