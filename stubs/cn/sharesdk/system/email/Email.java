package cn.sharesdk.system.email;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.system.email.Email (the e-mail platform), which can't be had here:
 * the app only names the platform through NAME (e.g. to hide it from the share menu).
 */
public class Email {
	public static final String NAME = "Email";
}
