/*
 * Dialog button handler for the sequential test that dismisses the dialog and then finishes the
 * activity it belongs to.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class DismissExitSequentialListener implements DialogInterface.OnClickListener {
    DismissExitSequentialListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
