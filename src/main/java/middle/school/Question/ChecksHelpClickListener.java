/*
 * Switches from Checks_Activity to Help_Activity on click, launching help with
 * FLAG_ACTIVITY_NEW_TASK and then finishing the checks screen so it is not left behind.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class ChecksHelpClickListener implements View.OnClickListener {
    final Checks_Activity activity;

    ChecksHelpClickListener(Checks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Help_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
