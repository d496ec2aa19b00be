/*
 * Finishes the test paper activity when its dialog is cancelled rather than closed through a
 * button, for example by the back key.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class FinishCancelListener implements  DialogInterface.OnCancelListener{
    final TypeSelectTestPaper host;

    FinishCancelListener(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.finish();	//关闭当前Activity
    }
}
