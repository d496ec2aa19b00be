/*
 * Confirm-button handler for the empty-bank warning that LoadQuestionsListener builds; it
 * dismisses the dialog and finishes the random test reached through that listener.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class DismissAndFinishListener3 implements DialogInterface.OnClickListener {
    DismissAndFinishListener3(LoadQuestionsListener loadQuestionsListener) {
        owner = loadQuestionsListener;
    }

    final LoadQuestionsListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();

    }
}
