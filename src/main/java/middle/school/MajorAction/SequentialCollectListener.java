package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

class SequentialCollectListener implements View.OnClickListener {
    final SequentialTestActivity activity;

    SequentialCollectListener(SequentialTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks the current question as collected by setting its score to collectedScore and writing it
     * back. The DAO is opened and closed on each click.
     */
    public void onClick(View view) {
        QuestionDao questionDao = new QuestionDao(activity,
                this.activity.flagValue);
        ((ExamQuestion) this.activity.questionItems
                .get((int) this.activity.currentIndex - 1))
                .setScore(SequentialTestActivity.collectedScore);
        questionDao
                .updateQuestionStats((ExamQuestion) this.activity.questionItems
                        .get((int) this.activity.currentIndex - 1));
        questionDao.close();
        activity.showToast("题库收藏成功！");
    }
}
