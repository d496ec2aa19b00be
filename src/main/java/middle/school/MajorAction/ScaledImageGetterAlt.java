package middle.school.MajorAction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;

/**
 * Same 2.5x scaling as ScaledImageGetter; used by the TextView overload of setHtmlText.
 */
class ScaledImageGetterAlt implements Html.ImageGetter {
	private final Context context;

	ScaledImageGetterAlt(Context paramContext) {
		this.context = paramContext;
	}

	public Drawable getDrawable(String paramString) {
		Drawable localDrawable = Drawable.createFromPath(QuestionUtils.IMAGE_DIR + paramString);
		if (localDrawable != null) {
			int i = 2 * localDrawable.getIntrinsicWidth()
					+ localDrawable.getIntrinsicWidth() / 2;
			int j = 2 * localDrawable.getIntrinsicHeight()
					+ localDrawable.getIntrinsicHeight() / 2;
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(localDisplayMetrics);
			// Too wide: width becomes the screen width and height scales by the same ratio.
			if (i > localDisplayMetrics.widthPixels)
				localDrawable.setBounds(0, 0,
						localDisplayMetrics.widthPixels, localDisplayMetrics.widthPixels * j
								/ i);
			else
				localDrawable.setBounds(0, 0, i, j);
		}
		return localDrawable;
	}
}
