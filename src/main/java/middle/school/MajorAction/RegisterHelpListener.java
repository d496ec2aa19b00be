/*
 * Dialog button handler of the collection screen; startActivity comes before finish, so
 * Help_Activity is launched from an activity that is still running.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;
import android.content.Intent;

import middle.school.Question.Help_Activity;

/**
 * Starts the help screen and finishes the collection screen, so Back from help does not return
 * here.
 */
class RegisterHelpListener implements DialogInterface.OnClickListener {

	final MyCollectionActivity activity;

	RegisterHelpListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.startActivity(new Intent(this.activity, Help_Activity.class));
		this.activity.finish();
	}
}
