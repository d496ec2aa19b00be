/*
 * Html image getter that loads each img source from the image directory and sizes it to two and a
 * half times its intrinsic size, shrunk to the screen width when wider.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;

class ScaledImageGetter implements Html.ImageGetter { // 图片获取器
	private final Context context;

	ScaledImageGetter(Context context) {
		this.context = context;
	}

	public Drawable getDrawable(String source) {
		// A file that cannot be loaded yields null, which is returned unchanged.
		Drawable drawable = Drawable.createFromPath(QuestionUtils.IMAGE_DIR + source);
		if (drawable != null) {
			// Integer maths: intrinsic 100 x 40 gives 250 x 100; on a 200 px wide screen that
			// becomes 200 x 80, keeping the ratio.
			int width = 2 * drawable.getIntrinsicWidth()
					+ drawable.getIntrinsicWidth() / 2;
			int height = 2 * drawable.getIntrinsicHeight()
					+ drawable.getIntrinsicHeight() / 2;
			// The context must be an Activity, as its window manager supplies the screen width.
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			if (width > metrics.widthPixels)
				// 按比例缩小
				drawable.setBounds(0, 0,
						metrics.widthPixels, metrics.widthPixels * height
								/ width);
			else
				// Internal Rect bounds, used to set the Drawable's bounds.
				drawable.setBounds(0, 0, width, height);
		}
		return drawable;
	}
}
