/*
 * Gates the update-all action on the activity's isMember flag. Non-members get a dialog offering
 * to skip or open registration help. Members get a progress dialog and a new thread running
 * UpdateQuestionAllTask.
 */
package middle.school.Question;

import android.app.AlertDialog;
import android.view.View;

class UpdateQuestionUpdateClickListener implements View.OnClickListener {
    final UpdateQuestion_Activity activity;

    UpdateQuestionUpdateClickListener(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!this.activity.isMember) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("温馨提示");
            builder.setMessage("对不起，您还未注册成终身用户，不能更新所有题库，请您注册！");
            builder.setPositiveButton("暂不注册", new RegisterDialogDismissListener(this));
            builder.setNegativeButton("注册帮助", new RegisterDialogHelpListener(this));
            builder.show();
        } else {
            this.activity.showProgress("开始更新题库中......");
            // Message 0 is queued before the thread starts, so the status text is set ahead of any
            // result message.
            this.activity.handler.obtainMessage(0).sendToTarget();
            Thread thread = new Thread(new UpdateQuestionAllTask(this));
            thread.start();
        }

    }
}
