/*
 * Cancel handler for sequential-test dialogs; cancelling the dialog, such as with the back key,
 * finishes the activity.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class SequentialCancelExitListener implements DialogInterface.OnCancelListener {
    SequentialCancelExitListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();

    }
}
