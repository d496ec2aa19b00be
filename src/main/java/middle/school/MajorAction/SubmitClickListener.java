/*
 * Shows an AlertDialog asking whether to hand in the test. The positive button holds
 * SubmitCancelListener, which does nothing. The negative button holds SubmitConfirmListener, which
 * calls the pager's submitTest.
 */
package middle.school.MajorAction;

import android.app.AlertDialog;
import android.view.View;

class SubmitClickListener implements  View.OnClickListener{
    final ChapterSelectTestPager host;

    SubmitClickListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onClick(View v) {
        // Popup finish confirming dialog.
        new AlertDialog.Builder(host).setMessage("是否交卷")
                .setPositiveButton("取消",new SubmitCancelListener(this))
                .setNegativeButton("确定",new SubmitConfirmListener(this)).create().show();
    }

}
