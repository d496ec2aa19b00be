/*
 * On click, sets the score of the question at currentNumber to
 * MyCollectionActivity.uncollectedScore, saves it through a QuestionDao opened with the activity's
 * flag, and shows a toast.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

class UncollectClickListener implements View.OnClickListener {

	final MyCollectionActivity activity;

	UncollectClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A new DAO is opened per click and closed right after the update.
		QuestionDao questionDao = new QuestionDao(this.activity, this.activity.flag);
		((ExamQuestion) this.activity.questions
				.get((int) this.activity.currentNumber - 1))
				.setScore(MyCollectionActivity.uncollectedScore);
		// The score is set on the in-memory question before this write, so the update stores the
		// new score; currentNumber is 1-based, as in ShowAnswerListener2.
		questionDao.updateQuestionStats((ExamQuestion) this.activity.questions.get((int) this.activity.currentNumber - 1));
		questionDao.close();
		this.activity.showToast("取消收藏成功！");
	}
}
