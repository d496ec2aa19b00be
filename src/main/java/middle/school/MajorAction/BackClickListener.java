/*
 * Click handler for the image viewer's back text; finishing the activity returns to the screen
 * beneath it.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * The back text closes the image screen.
 */
class BackClickListener implements View.OnClickListener {

	final MyImageViewActivity activity;

	BackClickListener(MyImageViewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
