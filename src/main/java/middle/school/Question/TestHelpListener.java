/*
 * Starts Help_Activity from MiddleTestActivity, keeping the intent in its intent field; no flag
 * extra is added.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class TestHelpListener implements View.OnClickListener {

	final MiddleTestActivity testActivity;

	TestHelpListener(final MiddleTestActivity test_activity) {
		this.testActivity = test_activity;
	}

	@Override
	public void onClick(View view) {
		this.testActivity.intent = new Intent(this.testActivity, Help_Activity.class);
		this.testActivity.startActivity(this.testActivity.intent);
	}
}
