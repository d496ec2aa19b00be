package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

class CollectQuestionListener implements View.OnClickListener {

	final ChapterTestPaper paper;

	CollectQuestionListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	public void onClick(View paramView) {
		// A new DAO is opened per click and closed right after the update.
		QuestionDao localQuestionDao = new QuestionDao(this.paper, this.paper.flag);
		((ExamQuestion) this.paper.questions
				.get((int) this.paper.currentIndex - 1))
				.setScore(ChapterTestPaper.collectedScore);
		// ChapterTestPaper.collectedScore is stored as the score before the question is saved.
		localQuestionDao.updateQuestionStats((ExamQuestion) this.paper.questions.get((int) this.paper.currentIndex - 1));
		localQuestionDao.close();
		this.paper.showToast("题库收藏成功！");
	}
}
