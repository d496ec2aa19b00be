/*
 * Dialog button handler that dismisses its dialog and then finishes the exam activity, leaving the
 * exam.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final SimulatingTestActivity activity;

    ExitDialogConfirmListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
