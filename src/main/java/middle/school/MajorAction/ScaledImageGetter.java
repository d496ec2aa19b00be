package middle.school.MajorAction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;

class ScaledImageGetter implements Html.ImageGetter { // 图片获取器
	private final Context context;

	ScaledImageGetter(Context paramContext) {
		this.context = paramContext;
	}

	/**
	 * Returns null when the file under IMAGE_DIR cannot be loaded.
	 */
	public Drawable getDrawable(String paramString) {
		Drawable localDrawable = Drawable.createFromPath(QuestionUtils.IMAGE_DIR + paramString);
		if (localDrawable != null) {
			// Images are drawn at 2.5x intrinsic size, e.g. 100x40 -> 250x100.
			int i = 2 * localDrawable.getIntrinsicWidth()
					+ localDrawable.getIntrinsicWidth() / 2;
			int j = 2 * localDrawable.getIntrinsicHeight()
					+ localDrawable.getIntrinsicHeight() / 2;
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(localDisplayMetrics);
			// Too wide for the screen: fit to screen width keeping the ratio, e.g. 250x100 on
			// 200px -> 200x80.
			if (i > localDisplayMetrics.widthPixels)
				// 按比例缩小
				localDrawable.setBounds(0, 0,
						localDisplayMetrics.widthPixels, localDisplayMetrics.widthPixels * j
								/ i);
			else
				// Internal Rect bounds, used to set the Drawable's bounds.
				localDrawable.setBounds(0, 0, i, j);
		}
		return localDrawable;
	}
}
