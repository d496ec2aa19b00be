/*
 * Opens Help_Activity from UpdateQuestion_Activity on click with a fresh local intent, leaving the
 * update screen open underneath.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class UpdateQuestionHelpClickListener implements View.OnClickListener {
    final UpdateQuestion_Activity activity;

    UpdateQuestionHelpClickListener(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Help_Activity.class);
        this.activity.startActivity(intent);
    }
}
