/*
 * Treats the exit button as a back press by calling onBackPressed, leaving the closing behavior to
 * the activity's back handling.
 */
package middle.school.Question;

import android.view.View;

class UpdateQuestionExitClickListener implements View.OnClickListener {
    final UpdateQuestion_Activity activity;

    UpdateQuestionExitClickListener(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
