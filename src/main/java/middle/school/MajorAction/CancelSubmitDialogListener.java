/*
 * Handles the cancel choice of the submit-exam confirmation; onClick does nothing, so the exam
 * simply carries on.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class CancelSubmitDialogListener implements
        DialogInterface.OnClickListener {

    final SubmitExamClickListener owner;

    CancelSubmitDialogListener(SubmitExamClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
