/*
 * Share-screenshot helpers used in two steps: captureView renders a view, including a ScrollView's
 * off-screen content, into an ARGB bitmap, and saveBitmap writes that bitmap to one fixed PNG
 * path, so each capture overwrites the previous file. A null from either step means there is
 * nothing to share.
 */
package middle.school.MajorAction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screenshots for sharing: a view's whole content drawn into a bitmap, and that bitmap written as
 * a PNG file.
 */
class ImageHelper {
	/**
	 * Computed once, when the class loads.
	 */
	private static final String SHARE_FILE = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/Question/share.png";

	/**
	 * Draws the view into a bitmap. For a ScrollView the height is the sum of its children's
	 * heights, so the part scrolled out of sight is included. Returns null while the view has no
	 * size yet.
	 */
	static Bitmap captureView(View view) {
		int height = view.getHeight();
		if (view instanceof ScrollView) {
			height = 0;
			// Summing the children's heights gives the full scrollable content height, not just
			// the visible part.
			for (int i = 0; i < ((ScrollView) view).getChildCount(); i++)
				height += ((ScrollView) view).getChildAt(i).getHeight();
		}
		if (view.getWidth() <= 0 || height <= 0)
			return null;
		// ARGB_8888 takes 4 bytes per pixel, so a 1080 x 5000 capture needs about 21.6 MB.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The screen's background belongs to the window, so the picture gets a white one.
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Writes the bitmap as Question/share.png on external storage, replacing the last one, and
	 * returns its path; null when there is no bitmap or the file can't be written.
	 */
	static String saveBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		File file = new File(SHARE_FILE);
		// The mkdirs result is ignored; if the folder can't be made, opening the stream fails and
		// null is returned.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value of 100 has no effect.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
					return null;
			} finally {
				// Closed in finally, so the file handle is released even when compress fails or
				// throws.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}
}
