/*
 * Opens AboutUsActivity from NextThreeActivity with a flag of 0. It stores the intent in that
 * activity's intent field before starting it.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

import middle.school.MajorAction.AboutUsActivity;

class NextThreeAboutListener implements View.OnClickListener {
	final NextThreeActivity activity;

	NextThreeAboutListener(NextThreeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		// 从三年级题库跳转到关于我们
		activity.intent = new Intent(activity, AboutUsActivity.class);
		activity.intent.putExtra("flag", 0);
		activity.startActivity(activity.intent);
	}

}
