/*
 * Dialog button handler for the type-select paper that takes no action when clicked.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class TypeSelectEmptyDialogListener implements
        DialogInterface.OnClickListener {
    final TypeSelectTestPaper paper;

    TypeSelectEmptyDialogListener(TypeSelectTestPaper paper) {
        this.paper = paper;
    }

    public void onClick(DialogInterface dialog,
                        int which) {
    }
}
