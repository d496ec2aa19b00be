package middle.school.MajorAction;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final SimulatingTestActivity activity;

    DismissAndFinishClickListener(SimulatingTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The dialog is dismissed before the activity that holds it finishes.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
