/*
 * Steps the pager back one question. On the first question it only shows a toast; otherwise it
 * calls handleAnswerMode(1), decrements currentIndex and redraws.
 */
package middle.school.MajorAction;

import android.view.View;

class PreviousQuestionListener implements View.OnClickListener {
	final ChapterSelectTestPager pager;

	PreviousQuestionListener(ChapterSelectTestPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		if (pager.currentIndex <= 1L)
			pager.showToast("已经是第一题！");
		else {
			// Runs before the decrement, so it acts on the question being left.
			pager.handleAnswerMode(1);
			pager.currentIndex -= 1L;
			pager.refreshQuestionView();
		}
	}
}
