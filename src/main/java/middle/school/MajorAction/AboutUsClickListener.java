/*
 * Forwards each click to requestVersionCheck on the AboutUsActivity this listener was built with.
 */
package middle.school.MajorAction;

import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestVersionCheck();
	}
}
