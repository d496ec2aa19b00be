/*
 * Cancel handler; the dialog is already being cancelled, so only the wrong-answer activity needs
 * finishing.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

/**
 * Back or an outside tap on the empty wrong-answer dialog closes the screen.
 */
class FinishOnCancelListener2 implements DialogInterface.OnCancelListener {

	final MyLossActivity activity;

	FinishOnCancelListener2(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
}
