/*
 * Dialog button handler that finishes the exam activity; unlike the exit listener, it makes no
 * dismiss call of its own.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class FinishActivityDialogListener implements
        DialogInterface.OnClickListener {
    final SimulatingTestActivity activity;

    FinishActivityDialogListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog,
                        int which) {
        this.activity.finish();
    }
}
