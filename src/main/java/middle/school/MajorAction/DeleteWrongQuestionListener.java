/*
 * Click handler on the wrong-answer screen; the question comes from activity.questions at
 * currentIndex - 1 because currentIndex is 1-based.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

/**
 * "删除此题": writes noErrorLevel as the current question's level and saves the row, which takes
 * it off the wrong-answer list.
 */
class DeleteWrongQuestionListener implements View.OnClickListener {

	final MyLossActivity activity;

	DeleteWrongQuestionListener(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A new DAO is opened per click and closed right after the update.
		QuestionDao questionDao = new QuestionDao(this.activity, this.activity.flag);
		((ExamQuestion) this.activity.questions
				.get((int) this.activity.currentIndex - 1))
				.setLevel(MyLossActivity.noErrorLevel);
		// The same list element is passed again, so the level just set is the value written; the
		// DAO is built with activity.flag.
		questionDao.updateQuestionStats((ExamQuestion) this.activity.questions.get((int) this.activity.currentIndex - 1));
		questionDao.close();
		this.activity.showToast("错题删除成功！");
	}
}
