/*
 * Dialog button handler that dismisses the dialog and then finishes MyCollectionActivity,
 * whichever button was pressed.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class MyCollectionExitListener implements DialogInterface.OnClickListener {

	final MyCollectionActivity activity;

	MyCollectionExitListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
