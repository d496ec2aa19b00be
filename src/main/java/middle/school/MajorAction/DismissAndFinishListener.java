/*
 * Dialog button handler that dismisses the dialog first and then finishes the ChapterTestPaper
 * activity that owns it.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
	final ChapterTestPaper paper;

	DismissAndFinishListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.paper.finish();
	}
}
