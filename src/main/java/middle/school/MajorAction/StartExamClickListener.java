/*
 * Starts a timed exam from the start dialog. If the question bank is empty, it shows an alert
 * whose button finishes the activity. Otherwise it draws up to 50 random questions, sizes the
 * answer store to them, and starts a one-hour countdown that ticks every second. It then shows the
 * current question and closes the start dialog.
 */
package middle.school.MajorAction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import middle.school.DBDefinition.QuestionDao;

class StartExamClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final SimulatingTestActivity activity;

    StartExamClickListener(SimulatingTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.activity.subjectDb = new QuestionDao(
                this.activity, this.activity.paperFlag);
        this.activity.subjects = new ArrayList<>();
        this.activity.usageCount = this.activity.subjectDb
                .countSuperQuestions();
        // The alert leaves the start dialog beneath it; nothing below runs on an empty bank.
        if (this.activity.usageCount == 0L) {
            // The alert opens over the start dialog, and nothing below runs when the bank is
            // empty.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.activity);
            builder.setTitle("温馨提示");
            builder.setMessage("题库数据为零，题库数据库可能损坏！请删除SD卡Question文件夹下"
                    + this.activity.paperFlag + "文件后从新下载初始题库!");
            builder.setPositiveButton("确定", new DismissAndFinishDialogListener(
                    this));
            builder.show();
            this.activity.subjectDb.close();
            return;
        }
        // The exam is capped at 50 questions; e.g. a bank of 30 gives 30 and a bank of 200 gives
        // 50.
        this.activity.subjectCount = 50;
        if (this.activity.subjectCount > this.activity.usageCount)
            this.activity.subjectCount = (int) this.activity.usageCount;
        this.activity.subjects = this.activity.subjectDb
                .queryRandomSuperQuestions(this.activity.subjectCount);
        // The count is reset to the size of the returned list, so navigation and the answer store
        // match the questions actually drawn.
        this.activity.subjectCount = this.activity.subjects.size();
        this.activity.subjectDb.close();
        this.activity.answerStore = this.activity.new AnswerStore(this.activity.subjectCount);
        CountdownTask countdownTask = new CountdownTask(this);
        // 3600 seconds is one hour; with zero delay the first tick runs at once, so the title
        // first shows 3599 seconds.
        this.activity.remainingSeconds = 3600;
        this.activity.timer.schedule(countdownTask, 0L, 1000L);
        this.activity.showCurrentSubject();
        this.dialog.dismiss();
    }

}
