/*
 * Marks the question now shown in the pager as collected by setting its score to 1. It writes the
 * question through a new QuestionDao opened for the pager's flag, closes the DAO and shows a
 * toast.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

/**
 * 当前页收藏按钮监听
 * */
class FavoriteQuestionListener implements View.OnClickListener {
	final ChapterSelectTestPager pager;

	FavoriteQuestionListener(ChapterSelectTestPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		// currentIndex is 1-based, so both lookups below subtract 1; index 3 edits list element 2.
		pager.examDatabase = new QuestionDao(pager, pager.flag);
		((ExamQuestion)pager.questions.get((int)pager.currentIndex - 1)).setScore(1);
		pager.examDatabase.updateQuestionStats((ExamQuestion)pager.questions.get((int)pager.currentIndex - 1));
		pager.examDatabase.close();
		pager.showToast("题库收藏成功！");
	}
}
