/*
 * Dialog button handler that finishes the random test activity without calling dismiss on the
 * dialog.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    FinishOnClickListener(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }
}
