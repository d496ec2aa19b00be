/*
 * Lets an ImageView be dragged with one finger and pinch-zoomed with two by editing its image
 * matrix. Down events store the current matrix in savedMatrix and choose a mode; each move
 * rebuilds matrix from savedMatrix plus the total change since that down, and every event ends by
 * applying it to the view.
 */
package middle.school.MajorAction;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageZoomTouchListener implements View.OnTouchListener {

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	/**
	 * NONE, DRAG or ZOOM; set by down events and cleared when any finger lifts.
	 */
	int mode = NONE;

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;

	final static int NONE = 0;
	final static int DRAG = 1;
	final static int ZOOM = 2;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView imageView = (ImageView) v;
		// The MATRIX scale type is needed for setImageMatrix to take effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(imageView.getImageMatrix());
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = getFingerSpacing(event);
			// A finger spacing of 10 pixels or less starts no zoom, so a near-zero oldDist cannot
			// yield a huge scale.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (mode == ZOOM) {
				float newDist = getFingerSpacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Scale is relative to the spacing at the start of the gesture: 100 px growing
					// to 150 px gives 1.5, applied about the midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		imageView.setImageMatrix(matrix);
		// Returning true consumes the event so that later move and up events keep arriving.
		return true;
	}

	private float getFingerSpacing(MotionEvent event) {

		float xVal = event.getX(0) - event.getX(1);
		float yVal = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(xVal * xVal + yVal * yVal);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float xVal = event.getX(0) + event.getX(1);
		float yVal = event.getY(0) + event.getY(1);
		point.set(xVal / 2, yVal / 2);
	}
}
