/*
 * Back-button handler that finishes the HisResultActivity it was built with.
 */
package middle.school.MajorAction;

import android.view.View;

class HisResultBackListener implements View.OnClickListener {

	final HisResultActivity activity;

	HisResultBackListener(HisResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
