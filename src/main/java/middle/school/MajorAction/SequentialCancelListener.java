/*
 * Cancel handler that finishes the sequential test activity when its dialog is cancelled rather
 * than answered by a button.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class SequentialCancelListener implements DialogInterface.OnCancelListener {
    SequentialCancelListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
