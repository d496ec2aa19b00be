/*
 * Makes a Help_Activity view act as the back key by calling the activity's onBackPressed.
 */
package middle.school.Question;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {

	final Help_Activity activity;

	HelpBackClickListener(final Help_Activity help_activity) {
		this.activity = help_activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
