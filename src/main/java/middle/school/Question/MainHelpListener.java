/*
 * Starts Help_Activity from MiddleMainActivity, keeping the intent in its intent field; unlike the
 * about and update listeners it adds no flag.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class MainHelpListener implements View.OnClickListener {

	final MiddleMainActivity mainActivity;

	MainHelpListener(final MiddleMainActivity main_activity) {
		this.mainActivity = main_activity;
	}

	@Override
	public void onClick(View view) {
		this.mainActivity.intent = new Intent(this.mainActivity, Help_Activity.class);
		this.mainActivity.startActivity(this.mainActivity.intent);
	}
}
