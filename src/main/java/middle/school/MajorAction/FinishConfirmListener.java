/*
 * Dialog button handler that finishes the test paper activity whichever button index it is
 * attached to.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class FinishConfirmListener implements  DialogInterface.OnClickListener{
    final TypeSelectTestPaper host;

    FinishConfirmListener(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.finish();	//关闭当前Activity
    }
}
