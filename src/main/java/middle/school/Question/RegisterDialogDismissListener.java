/*
 * Handles the positive button of the registration dialog built by
 * UpdateQuestionUpdateClickListener by simply dismissing the dialog.
 */
package middle.school.Question;

import android.content.DialogInterface;

class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
    final UpdateQuestionUpdateClickListener owner;

    RegisterDialogDismissListener(UpdateQuestionUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
