/*
 * A fresh QuestionDao is opened for the activity's mode on each click and closed before the
 * success toast, so no connection outlives the click.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

/**
 * Collects the current question by writing collectedScore into its score and saving the row.
 */
class CollectQuestionListener2 implements View.OnClickListener {

    CollectQuestionListener2(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(View view) {

        activity.dataRecord = new QuestionDao(activity, activity.mode);
        ((ExamQuestion) activity.questions.get((int) activity.currentIndex - 1)).setScore(RandomTestActivity.collectedScore);
        activity.dataRecord.updateQuestionStats((ExamQuestion) activity.questions.get((int) activity.currentIndex - 1));

        activity.dataRecord.close();
        activity.showToast("题库收藏成功！");
    }
}
