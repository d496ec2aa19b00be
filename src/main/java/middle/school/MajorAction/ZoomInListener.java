/*
 * On click, scales the image in the activity's ImageView by a fixed factor about the activity's
 * center point by updating the shared matrix. The default factor is 1.25, and ZoomOutListener
 * reuses the same steps with another factor.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.ImageView;

/**
 * Enlarges the shown image by a quarter about its centre.
 */
class ZoomInListener implements View.OnClickListener {

	final MyImageViewActivity activity;
	private final float scale;

	ZoomInListener(MyImageViewActivity activity) {
		this(activity, 1.25f);
	}

	ZoomInListener(MyImageViewActivity activity, float scale) {
		this.activity = activity;
		this.scale = scale;
	}

	public void onClick(View view) {
		// No drawable when the file could not be decoded, so there is nothing to scale.
		if (this.activity.imageView.getDrawable() == null)
			return;
		// captureImageBounds is called before center is read below as the pivot point.
		this.activity.captureImageBounds();
		// Starts from the matrix on screen, so a zoom continues from the last drag or pinch.
		this.activity.matrix.set(this.activity.imageView.getImageMatrix());
		// preScale applies the scale before the matrix already on screen, so the factor acts in
		// the drawable's own coordinates and the pivot stays fixed.
		this.activity.matrix.preScale(scale, scale, this.activity.center.x, this.activity.center.y);
		// ImageView applies setImageMatrix only under ScaleType.MATRIX, so this switch is needed
		// for the new matrix to show.
		this.activity.imageView.setScaleType(ImageView.ScaleType.MATRIX);
		this.activity.imageView.setImageMatrix(this.activity.matrix);
	}
}
