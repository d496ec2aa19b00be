package cn.sharesdk.system.text;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.system.text.ShortMessage (the short-message platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
