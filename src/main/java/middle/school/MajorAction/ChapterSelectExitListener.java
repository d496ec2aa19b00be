/*
 * Dismisses the dialog and then finishes the chapter selection activity, whatever button index
 * triggered the click.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class ChapterSelectExitListener implements  DialogInterface.OnClickListener {
    final ChapterSelectActivity host;

    ChapterSelectExitListener(ChapterSelectActivity activity){
        this.host = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.finish();
    }
}
