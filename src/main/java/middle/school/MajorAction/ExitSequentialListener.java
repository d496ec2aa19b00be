/*
 * Dialog button handler that finishes the sequential test activity; unlike the dismiss-and-exit
 * handlers, it does not call dismiss itself.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class ExitSequentialListener implements DialogInterface.OnClickListener {
    ExitSequentialListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
