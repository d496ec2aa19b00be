/*
 * Image getter for the TextView overload of setHtmlText; it computes bounds as ScaledImageGetter
 * does, at two and a half times intrinsic size, capped at screen width.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;

class ScaledImageGetterAlt implements Html.ImageGetter {
	private final Context context;

	ScaledImageGetterAlt(Context context) {
		this.context = context;
	}

	public Drawable getDrawable(String source) {
		Drawable drawable = Drawable.createFromPath(QuestionUtils.IMAGE_DIR + source);
		if (drawable != null) {
			// The half is truncated: intrinsic width 101 gives 2 * 101 + 50 = 252.
			int width = 2 * drawable.getIntrinsicWidth()
					+ drawable.getIntrinsicWidth() / 2;
			int height = 2 * drawable.getIntrinsicHeight()
					+ drawable.getIntrinsicHeight() / 2;
			// Metrics are read by casting context to Activity, so any other context throws
			// ClassCastException here.
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			// When too wide, height is scaled by screen width over computed width so the aspect
			// ratio holds.
			if (width > metrics.widthPixels)
				drawable.setBounds(0, 0,
						metrics.widthPixels, metrics.widthPixels * height
								/ width);
			else
				drawable.setBounds(0, 0, width, height);
		}
		return drawable;
	}
}
