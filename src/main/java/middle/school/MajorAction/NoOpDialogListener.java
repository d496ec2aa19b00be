/*
 * Dialog button handler whose onClick does nothing; it keeps the paper it was given but never
 * reads it.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ChapterTestPaper paper;

	NoOpDialogListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
