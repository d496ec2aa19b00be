package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.tencent.qzone.QZone (the QQ Zone platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class QZone {
	public static final String NAME = "QZone";
}
