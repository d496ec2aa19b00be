/*
 * Dismisses the dialog and then finishes the chapter pager activity, whatever button index
 * triggered the click.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class PagerExitListener implements DialogInterface.OnClickListener {
    final ChapterSelectTestPager host;

    PagerExitListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.finish();
    }
}
