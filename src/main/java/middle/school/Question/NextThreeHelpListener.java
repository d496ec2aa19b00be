/*
 * Opens Help_Activity from NextThreeActivity with no extras. It stores the intent in the
 * activity's shared field.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class NextThreeHelpListener implements View.OnClickListener {
	final NextThreeActivity activity;

	NextThreeHelpListener(NextThreeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		//从三年级题库跳转到帮助文档
		activity.intent = new Intent(activity, Help_Activity.class);
		activity.startActivity(activity.intent);
	}
}
