/*
 * Closes the update dialog when its cancel or close button is tapped.
 */
package middle.school.update;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	CancelClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
