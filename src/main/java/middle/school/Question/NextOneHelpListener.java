/*
 * Opens Help_Activity from NextOneActivity with no extras. It reuses the activity's intent field.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class NextOneHelpListener implements View.OnClickListener {
	final NextOneActivity activity;

	NextOneHelpListener(NextOneActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		// 从一年级题库跳转到帮助文档
		activity.intent = new Intent(activity, Help_Activity.class);
		activity.startActivity(activity.intent);
	}
}
