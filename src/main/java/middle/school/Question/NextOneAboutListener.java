/*
 * Opens AboutUsActivity from NextOneActivity with a flag of 0. It keeps the intent in the
 * activity's shared intent field.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

import middle.school.MajorAction.AboutUsActivity;

class NextOneAboutListener implements View.OnClickListener {
	final NextOneActivity activity;

	NextOneAboutListener(NextOneActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		// 从一年级题库跳转到关于我们
		activity.intent = new Intent(activity, AboutUsActivity.class);
		activity.intent.putExtra("flag", 0);
		activity.startActivity(activity.intent);
	}

}
