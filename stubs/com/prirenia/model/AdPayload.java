package com.prirenia.model;

/**
 * Stand-in for the prirenia SDK class com.prirenia.model.AdPayload (an ad as the SDK's server sends it),
 * which can't be had here: the ad's content and its HTML, filled by JsonParser from the fields of the reply.
 */
public class AdPayload {
	public String content;
	public String html;

	public String getContent() {
		return content;
	}

	public String getHtml() {
		return html;
	}
}
