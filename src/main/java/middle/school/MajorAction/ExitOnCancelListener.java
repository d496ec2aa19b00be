/*
 * Cancel handler for random-test dialogs; cancelling the dialog, for example with the back key,
 * finishes the activity.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {

    ExitOnCancelListener(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onCancel(DialogInterface dialog) {

        activity.finish();
    }
}
