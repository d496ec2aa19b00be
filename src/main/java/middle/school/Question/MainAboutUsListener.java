/*
 * Opens AboutUsActivity from MiddleMainActivity with flag 0, storing the intent in the activity's
 * intent field before starting it.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

import middle.school.MajorAction.AboutUsActivity;

class MainAboutUsListener implements View.OnClickListener {

	final MiddleMainActivity mainActivity;

	MainAboutUsListener(final MiddleMainActivity main_activity) {
		this.mainActivity = main_activity;
	}

	@Override
	public void onClick(View view) {
		this.mainActivity.intent = new Intent(this.mainActivity, AboutUsActivity.class);
		this.mainActivity.intent.putExtra("flag", 0);
		this.mainActivity.startActivity(this.mainActivity.intent);
	}
}
