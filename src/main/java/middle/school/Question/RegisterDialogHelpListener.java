/*
 * Handles the registration dialog's negative button by opening Help_Activity from the owning
 * listener's UpdateQuestion_Activity, which stays open beneath the help screen.
 */
package middle.school.Question;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterDialogHelpListener implements DialogInterface.OnClickListener {
    final UpdateQuestionUpdateClickListener owner;

    RegisterDialogHelpListener(UpdateQuestionUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.owner.activity, Help_Activity.class);
        this.owner.activity.startActivity(intent);
    }
}
