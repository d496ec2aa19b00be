/*
 * Serves both the start dialog's cancel button and the dialog's cancel callback, so either way the
 * exam activity is finished.
 */
package middle.school.MajorAction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener, DialogInterface.OnCancelListener {
    private final Dialog dialog;
    final SimulatingTestActivity activity;

    DismissAndFinishClickListener(SimulatingTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The dialog is dismissed before finish so that it does not stay attached to a finishing
        // activity.
        this.dialog.dismiss();
        this.activity.finish();
    }

    // Back on the start dialog leaves the exam as the cancel button does.
    public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
