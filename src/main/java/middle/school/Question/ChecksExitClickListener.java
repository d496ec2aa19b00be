/*
 * Closes the Checks_Activity it was built with when its view is clicked, ending that screen.
 */
package middle.school.Question;

import android.view.View;

class ChecksExitClickListener implements View.OnClickListener {
    final Checks_Activity activity;

    ChecksExitClickListener(Checks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
