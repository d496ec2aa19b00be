/*
 * Dialog button handler that only finishes the owning ChapterTestPaper activity and does not
 * dismiss the dialog itself.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	final ChapterTestPaper paper;

	FinishActivityListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.paper.finish();
	}
}
