/*
 * Dialog button handler for the random test that closes the dialog first and then finishes the
 * activity that showed it.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class DismissAndExitListener implements DialogInterface.OnClickListener {

    DismissAndExitListener(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();

    }
}
