/*
 * Finishes the chapter pager activity when its dialog is cancelled rather than closed through a
 * button, for example by the back key.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class PagerCancelListener implements  DialogInterface.OnCancelListener{
    final ChapterSelectTestPager host;

    PagerCancelListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.finish();	//关闭当前Activity
    }
}
