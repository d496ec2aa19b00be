/*
 * Dismisses the dialog and then finishes the test paper activity, whatever button index triggered
 * the click.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class DismissFinishListener implements  DialogInterface.OnClickListener{
    final TypeSelectTestPaper host;

    DismissFinishListener(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.finish();	//关闭当前Activity
    }
}
