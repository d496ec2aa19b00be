/*
 * Dialog button handler of the joke screen; the dialog is dismissed before finishing, so it is
 * closed explicitly.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

/**
 * "暂不下载": dismisses the dialog, then closes the joke screen, which has nothing to show.
 */
class JokeExitListener implements DialogInterface.OnClickListener {

	final RandomJokeActivity activity;

	JokeExitListener(RandomJokeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
