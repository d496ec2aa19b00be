/*
 * Dialog button handler for the wrong-answer screen; the dialog is dismissed before the activity
 * finishes, so it is closed explicitly.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

/**
 * 确认 on the empty wrong-answer dialog and 暂不使用 on its registration prompt: dismisses the
 * dialog, then closes the screen.
 */
class DismissAndFinishListener2 implements DialogInterface.OnClickListener {

	final MyLossActivity activity;

	DismissAndFinishListener2(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
