/*
 * Dialog button handler for the test pager whose click does nothing itself, leaving any reaction
 * to the dialog's own handling.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class EmptyPagerDialogListener implements DialogInterface.OnClickListener {
    final ChapterSelectTestPager host;

    EmptyPagerDialogListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
