/*
 * Dialog button handler that finishes the chapter pager activity whichever button index it is
 * attached to.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class PagerFinishListener implements DialogInterface.OnClickListener {
    final ChapterSelectTestPager host;

    PagerFinishListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.finish();	//关闭当前Activity
    }
}
