package cn.sharesdk.framework;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.framework.Platform, which can't be had here:
 * a share target known by its name, handed to a ShareContentCustomizeCallback with the
 * parameters of the share so the callback can change them.
 */
public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The content of one share; OnekeyShare reads the text back after the callback. */
	public static class ShareParams {
		private String text;

		public ShareParams(String text) {
			this.text = text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
