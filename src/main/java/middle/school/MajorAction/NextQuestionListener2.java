/*
 * Next button of the wrong-answer screen: after saving, it clears the checked option, its
 * highlight and the colours, then shows the next question.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * currentIndex equal to questionCount is the last question, so there is no move past it.
 */
class NextQuestionListener2 implements View.OnClickListener {

	final MyLossActivity activity;

	NextQuestionListener2(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.currentIndex >= this.activity.questionCount)
			this.activity.showToast("已经是最后一题！");
		else {
			// Saved before the index changes, so the answer belongs to the question being left.
			this.activity.saveAnswer(1);
			this.activity.currentIndex++;
			this.activity.optionGroup.clearCheck();
			this.activity.highlightAnswer(0);
			this.activity.resetOptionColors();
			// postInvalidate queues a redraw; showQuestion then fills in the question at the new
			// index.
			this.activity.sequentialLayout.postInvalidate();
			this.activity.showQuestion();
		}
	}
}
