/*
 * Dialog button handler for the exam activity that takes no action when clicked.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class EmptyDialogListener implements
        DialogInterface.OnClickListener {
    final SimulatingTestActivity activity;

    EmptyDialogListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog,
                        int which) {
    }
}
