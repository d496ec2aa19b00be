/*
 * Confirm button of the empty-question-bank alert: it closes the alert and finishes the exam
 * activity, which it reaches through the owning start listener.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class DismissAndFinishDialogListener implements
        DialogInterface.OnClickListener {
    final StartExamClickListener owner;

    DismissAndFinishDialogListener(StartExamClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }
}
