/*
 * Screen-size helper that reads the current display metrics from a context's resources.
 */
package m.framework.utils;

import android.content.Context;

public class DisplayUtil
{
	/**
	 * 屏幕宽度, in pixels.
	 */
	public static int getScreenWidth(final Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
