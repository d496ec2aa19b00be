package com.prirenia.util.view;

import android.content.Context;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.view.DensityUtil, which can't be had here:
 * dpToPx() turns dp into pixels with the screen density.
 */
public class DensityUtil {
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
