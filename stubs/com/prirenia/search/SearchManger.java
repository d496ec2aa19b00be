package com.prirenia.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;

/**
 * Stand-in for the prirenia SDK class com.prirenia.search.SearchManger (its search box), which can't be had here:
 * a(Activity, boolean) sets it up with the activity and flag; a(Activity) opens an ordinary web search
 * for the text on the clipboard.
 */
public class SearchManger {
	private static Activity activity;
	private static boolean flag;

	public static void a(Activity activity, boolean flag) {
		SearchManger.activity = activity;
		SearchManger.flag = flag;
	}

	public static void a(Activity activity) {
		CharSequence text = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
		Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
		intent.putExtra(SearchManager.QUERY, text == null ? "" : text.toString());
		activity.startActivity(intent);
	}
}
