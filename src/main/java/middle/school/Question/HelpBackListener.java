/*
 * A click on the view calls onBackPressed on the held Help_Activity, as HelpBackClickListener
 * does.
 */
package middle.school.Question;

import android.view.View;

class HelpBackListener implements View.OnClickListener {

	final Help_Activity activity;

	HelpBackListener(final Help_Activity help_activity) {
		this.activity = help_activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
