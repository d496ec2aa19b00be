/*
 * Sends a click on the back button to the activity's onBackPressed, so it behaves the same as the
 * system back key.
 */
package middle.school.Question;

import android.view.View;

class UpdateQuestionBackClickListener implements View.OnClickListener {
    final UpdateQuestion_Activity activity;

    UpdateQuestionBackClickListener(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
