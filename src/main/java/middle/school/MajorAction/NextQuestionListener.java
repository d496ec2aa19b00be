/*
 * Moves ChapterTestPaper to the next question; currentIndex is 1-based, so it stops with a toast
 * once the index equals the list size.
 */
package middle.school.MajorAction;

import android.view.View;

class NextQuestionListener implements View.OnClickListener {

	final ChapterTestPaper paper;

	NextQuestionListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	public void onClick(View view) {
		if (this.paper.currentIndex >= this.paper.questions.size())
			this.paper.showToast("已经是最后一题！");
		else {
			// Runs before the increment, so it still acts on the question being left.
			this.paper.applyBlankInputs(1);
			this.paper.currentIndex++;
			this.paper.optionGroup.clearCheck();
			this.paper.highlightChoice(0);
			this.paper.resetOptionColors();
			this.paper.sequentialLayout.postInvalidate();
			this.paper.showQuestion();
		}
	}
}
