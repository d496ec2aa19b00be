/*
 * Opens Help_Activity from NextTwoActivity on click without finishing it, so back returns to the
 * list. The intent is stored in the activity's intent field.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class NextTwoHelpClickListener implements View.OnClickListener {
    final NextTwoActivity activity;

    NextTwoHelpClickListener(NextTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.intent = new Intent(this.activity, Help_Activity.class);
        this.activity.startActivity(this.activity.intent);
    }
}
