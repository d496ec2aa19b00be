package com.prirenia.util.data;

import android.content.Context;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.data.AdPreferenceReader, which can't be had here:
 * read() returns the ad setting stored in the SDK's SharedPreferences under key + type + "_" + slot,
 * "" when none is stored.
 */
public class AdPreferenceReader {
	public static String read(Context context, String key, int type, int slot) {
		return context.getSharedPreferences("prirenia", Context.MODE_PRIVATE)
				.getString(key + type + "_" + slot, "");
	}
}
