/*
 * Dialog button handler that opens the help screen and finishes the exam activity, so the exam is
 * removed from the back stack.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;
import android.content.Intent;

import middle.school.Question.Help_Activity;

class OpenHelpDialogListener implements
        DialogInterface.OnClickListener {
    final SimulatingTestActivity activity;

    OpenHelpDialogListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog,
                        int which) {
        Intent intent = new Intent(this.activity, Help_Activity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
