/*
 * Handles the OK button of the dialog where the user types how many random questions to take. With
 * a count entered, it opens a QuestionDao for the activity's mode and checks that the bank is not
 * empty. It then loads up to that many random questions, builds a fresh AnswerStore sized to what
 * came back, clears option state and shows the first question. An empty bank raises a warning
 * whose button and cancel both finish the activity; empty input finishes it at once.
 */
package middle.school.MajorAction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.R;

class LoadQuestionsListener implements DialogInterface.OnClickListener {
    LoadQuestionsListener(RandomTestActivity activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    final RandomTestActivity activity;
    private final View dialogView;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText countEdit = dialogView
                .findViewById(R.id.username_edit);
        final String countText = countEdit.getText().toString();
        if (countText.length() > 0) {
            activity.dataRecord = new QuestionDao(activity, activity.mode);
            // The list is reset before the bank check, so an empty bank leaves an empty list
            // rather than the previous set.
            activity.questions = new ArrayList<>();

            activity.trialCount = activity.dataRecord.countSuperQuestions();
            // A zero count only shows the warning; there is no question to show.
            if (activity.trialCount == 0) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        activity);
                builder2.setMessage("题库数据为零，题库数据库可能损坏！请删除SD卡Question文件夹下" + activity.mode + "文件后从新下载初始题库!");
                builder2.setTitle("提示");
                builder2.setPositiveButton("确认",
                        new DismissAndFinishListener3(this));
                builder2.setOnCancelListener(new FinishOnCancelListener3(this));
                builder2.create().show();
                // The DAO is closed on this early-return path too.
                activity.dataRecord.close();
                return;
            }
            activity.totalCount = (Integer.valueOf(countText));
            // The typed count is capped at the bank size; for example, 50 typed with 30 in the
            // bank asks for 30.
            if (activity.totalCount > activity.trialCount)
                activity.totalCount = (int) activity.trialCount;

            activity.questions = activity.dataRecord
                    .queryRandomSuperQuestions(activity.totalCount);

            // The query may return fewer rows than asked for, so the real list size becomes
            // totalCount and sizes the AnswerStore.
            activity.totalCount = activity.questions.size();
            activity.dataRecord.close();


            // AnswerStore is an inner class of the activity, hence the activity.new form; every
            // new load replaces the earlier answers.
            activity.answers = activity.new AnswerStore(activity.totalCount);
            activity.resetOptionColors();
            activity.optionGroup.clearCheck();
            activity.highlightAnswer(0);
            activity.showQuestion();
            return;
        }
        activity.finish();
        dialog.dismiss();
    }
}
