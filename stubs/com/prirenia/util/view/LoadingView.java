package com.prirenia.util.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.view.LoadingView (its loading indicator), which
 * can't be had here: the app only declares fields of this type, so it is a plain LinearLayout.
 */
public class LoadingView extends LinearLayout {
	public LoadingView(Context context) {
		super(context);
	}
}
