/*
 * Closes the ChapterTestPaper screen when the dialog this listener is attached to is cancelled.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class ChapterTestCancelListener implements DialogInterface.OnCancelListener {

	final ChapterTestPaper paper;

	ChapterTestCancelListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	public void onCancel(DialogInterface dialog) {
		this.paper.finish();
	}

}
