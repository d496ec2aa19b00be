/*
 * Marks the current exam question as collected by setting its score to 1 and writing it back
 * through a newly opened QuestionDao, then confirms with a toast.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

class SimulatingCollectListener implements
        View.OnClickListener {
    final SimulatingTestActivity activity;

    SimulatingCollectListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The DAO is kept in the activity's subjectDb field and is closed again at the end of this
        // click.
        this.activity.subjectDb = new QuestionDao(this.activity,
                this.activity.paperFlag);
        ((ExamQuestion) this.activity.subjects
                .get((int) this.activity.currentIndex - 1)).setScore(1);
        this.activity.subjectDb
                .updateQuestionStats((ExamQuestion) this.activity.subjects
                        .get((int) this.activity.currentIndex - 1));
        this.activity.subjectDb.close();
        this.activity.showToast("题库收藏成功！");
    }
}
