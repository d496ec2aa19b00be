/*
 * Saves the question now shown in ChapterTestPaper through a QuestionDao opened with the paper's
 * flag, after stamping it with the shared collectedScore, then confirms with a toast.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

class CollectQuestionListener implements View.OnClickListener {

	final ChapterTestPaper paper;

	CollectQuestionListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	public void onClick(View view) {
		// currentIndex is 1-based, so the shown question sits at currentIndex - 1 in the list; the
		// DAO is closed right after its single update.
		QuestionDao questionDao = new QuestionDao(this.paper, this.paper.flag);
		((ExamQuestion) this.paper.questions
				.get((int) this.paper.currentIndex - 1))
				.setScore(ChapterTestPaper.collectedScore);
		// ChapterTestPaper.collectedScore is stored as the score before the question is saved.
		questionDao.updateQuestionStats((ExamQuestion) this.paper.questions.get((int) this.paper.currentIndex - 1));
		questionDao.close();
		this.paper.showToast("题库收藏成功！");
	}
}
