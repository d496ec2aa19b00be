/*
 * Forwards a click on its view to the activity's startUpdate, which holds the actual update logic.
 */
package middle.school.Question;

import android.view.View;

class UpdateQuestionStartClickListener implements View.OnClickListener {
    final UpdateQuestion_Activity activity;

    UpdateQuestionStartClickListener(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startUpdate();
    }
}
