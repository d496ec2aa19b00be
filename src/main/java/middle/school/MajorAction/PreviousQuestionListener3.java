/*
 * Previous button of the wrong-answer screen: after saving, it clears the checked option,
 * highlight and colours, then shows the question at the lower index.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * currentIndex is 1-based, so 1 is the first question and there is no move below it.
 */
class PreviousQuestionListener3 implements View.OnClickListener {

	final MyLossActivity activity;

	PreviousQuestionListener3(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.currentIndex <= 1)
			this.activity.showToast("已经是第一题！");
		else {
			// Saved before the index changes, so the answer belongs to the question being left.
			this.activity.saveAnswer(1);
			this.activity.currentIndex--;
			this.activity.optionGroup.clearCheck();
			this.activity.highlightAnswer(0);
			this.activity.resetOptionColors();
			this.activity.sequentialLayout.postInvalidate();
			this.activity.showQuestion();
		}
	}
}
