/*
 * Opens UpdateQuestion_Activity with flag 0. That activity then does not start an update on
 * launch, and back does not reopen the main screen.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class MiddleTestUpdateListener implements View.OnClickListener{
	final MiddleTestActivity activity;
	MiddleTestUpdateListener(MiddleTestActivity act){
		activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.intent = new Intent(activity, UpdateQuestion_Activity.class);
		activity.intent.putExtra("flag", 0);
		activity.startActivity(activity.intent);
	}

}
