/*
 * Reuses ZoomInListener with factor 0.8, the inverse of 1.25.
 */
package middle.school.MajorAction;

/**
 * Shrinks the shown image to four fifths about its centre.
 */
class ZoomOutListener extends ZoomInListener {

	ZoomOutListener(MyImageViewActivity activity) {
		super(activity, 0.8f);
	}
}
