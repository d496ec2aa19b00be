/*
 * Handles the confirm choice of the submit-exam dialog by reaching the exam activity through the
 * owning listener and calling its submitExam.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class ConfirmSubmitDialogListener implements
        DialogInterface.OnClickListener {
    final SubmitExamClickListener owner;

    ConfirmSubmitDialogListener(SubmitExamClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.activity.submitExam();
    }
}
