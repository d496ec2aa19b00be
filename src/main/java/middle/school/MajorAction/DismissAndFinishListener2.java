package middle.school.MajorAction;

import android.content.DialogInterface;

/**
 * OK button of the empty wrong-answer dialog: dismisses it, then closes the screen.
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
