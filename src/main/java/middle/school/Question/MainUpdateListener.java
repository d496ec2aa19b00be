/*
 * Opens UpdateQuestion_Activity from MiddleMainActivity with flag 0, keeping the intent in the
 * activity's intent field as the other main-screen listeners do.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class MainUpdateListener implements View.OnClickListener {

	final MiddleMainActivity mainActivity;

	MainUpdateListener(final MiddleMainActivity main_activity) {
		this.mainActivity = main_activity;
	}

	@Override
	public void onClick(View view) {
		this.mainActivity.intent = new Intent(this.mainActivity, UpdateQuestion_Activity.class);
		this.mainActivity.intent.putExtra("flag", 0);
		this.mainActivity.startActivity(this.mainActivity.intent);
	}
}
