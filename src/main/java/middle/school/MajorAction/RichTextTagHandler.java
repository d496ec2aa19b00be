/*
 * Tag handler that adds tap targets to rendered question images. Each time Html reports a tag it
 * does not handle itself, the handler scans the whole output for ImageSpans and covers each one
 * with an ImageClickSpan. The span's path is QuestionUtils.IMAGE_DIR plus the image source, and a
 * tap on it opens MyImageViewActivity.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import org.xml.sax.XMLReader;

/**
 * Makes the images of a question tappable: a tap opens MyImageViewActivity on the image file.
 */
class RichTextTagHandler implements Html.TagHandler {
	private final Context context;

	RichTextTagHandler(Context context) {
		this.context = context;
	}

	/**
	 * Html parses <img> itself and never passes it here, but it passes the closing tags it does
	 * not know, among them the body and html tags that close every text. Each ImageSpan found
	 * then that has no ImageClickSpan yet gets one over it.
	 */
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// Only closing tags are used; by then the images before them are already in the output as
		// spans.
		if (opening)
			return;
		// The whole text is scanned each time, because the handler does not know where the images
		// lie.
		for (ImageSpan image : output.getSpans(0, output.length(), ImageSpan.class)) {
			int start = output.getSpanStart(image);
			int end = output.getSpanEnd(image);
			// The overlap check keeps repeated scans, one per unknown closing tag, from stacking
			// several click spans on the same image.
			if (output.getSpans(start, end, ImageClickSpan.class).length == 0)
				output.setSpan(new ImageClickSpan(QuestionUtils.IMAGE_DIR + image.getSource()),
						start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Opens the image file, the same path ScaledImageGetter loads it from, passed as "flag".
	 */
	private class ImageClickSpan extends ClickableSpan {
		private final String path;

		ImageClickSpan(String path) {
			this.path = path;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, MyImageViewActivity.class);
			intent.putExtra("flag", path);
			context.startActivity(intent);
		}
	}
}
