package com.prirenia.util.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.view.AssetDrawables, which can't be had here:
 * load() makes a BitmapDrawable from the named file in the app's assets, null when it is missing.
 */
public class AssetDrawables {
	public static Drawable load(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				return new BitmapDrawable(context.getResources(), in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
