/*
 * Cancel handler; the dialog is already being cancelled by then, so only the collection activity
 * needs finishing.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

/**
 * Back or an outside tap on the empty-collection dialog closes the collection screen.
 */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {

	final MyCollectionActivity activity;

	FinishOnCancelListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
}
