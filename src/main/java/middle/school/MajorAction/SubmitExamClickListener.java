/*
 * Asks for confirmation before the exam is submitted.
 */
package middle.school.MajorAction;

import android.app.AlertDialog;
import android.view.View;

class SubmitExamClickListener implements View.OnClickListener {
    final SimulatingTestActivity activity;

    SubmitExamClickListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The positive slot carries the cancel label and does nothing, while the negative slot
        // carries the confirm label and calls submitExam.
        new AlertDialog.Builder(activity).setMessage("是否交卷")
                .setPositiveButton("取消", new CancelSubmitDialogListener(this))
                .setNegativeButton("确定", new ConfirmSubmitDialogListener(this))
                .create().show();
    }

}
