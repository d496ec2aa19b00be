/*
 * Opens AboutUsActivity from MiddleTestActivity with flag 0, storing the intent in the activity's
 * intent field before starting it.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

import middle.school.MajorAction.AboutUsActivity;

class TestAboutUsListener implements View.OnClickListener {

	final MiddleTestActivity testActivity;

	TestAboutUsListener(final MiddleTestActivity test_activity) {
		this.testActivity = test_activity;
	}

	@Override
	public void onClick(View view) {
		this.testActivity.intent = new Intent(this.testActivity, AboutUsActivity.class);
		this.testActivity.intent.putExtra("flag", 0);
		this.testActivity.startActivity(this.testActivity.intent);
	}
}
