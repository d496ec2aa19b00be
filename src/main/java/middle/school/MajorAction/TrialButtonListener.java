package middle.school.MajorAction;

import android.content.DialogInterface;

/**
 * "暂不使用" on the registration prompt: dismisses the dialog, then closes the wrong-answer screen.
 */
class TrialButtonListener implements DialogInterface.OnClickListener {

	final MyLossActivity activity;

	TrialButtonListener(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
