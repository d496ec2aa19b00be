/*
 * Dismisses the dialog and then finishes the owning chapter info activity, whatever button index
 * triggered the click.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class ChapterInfoExitListener implements DialogInterface.OnClickListener {
    final ChapterInfoDisplayActivity host;

    ChapterInfoExitListener(ChapterInfoDisplayActivity activity){
        this.host = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.finish();
    }
}
