/*
 * Moves ChapterTestPaper back one question, refusing with a toast at index 1, the first question.
 */
package middle.school.MajorAction;

import android.view.View;

class PreviousQuestionListener2 implements View.OnClickListener {

	final ChapterTestPaper paper;

	PreviousQuestionListener2(ChapterTestPaper paper) {
		this.paper = paper;
	}

	public void onClick(View view) {
		if (this.paper.currentIndex <= 1)
			this.paper.showToast("已经是第一题！");
		else {
			// Runs before the decrement so it acts on the question being left; options and colours
			// are then reset before showQuestion redraws.
			this.paper.applyBlankInputs(1);
			this.paper.currentIndex--;
			this.paper.optionGroup.clearCheck();
			this.paper.highlightChoice(0);
			this.paper.resetOptionColors();
			this.paper.sequentialLayout.postInvalidate();
			this.paper.showQuestion();
		}
	}
}
