/*
 * Previous button of the collection screen; on a move it clears the radio group, highlight and
 * option colours, then shows the new question.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * Previous button of the collection screen. currentNumber is 1-based, so 1 is the first question.
 */
class MyCollectionPreviousListener implements View.OnClickListener {

	final MyCollectionActivity activity;

	MyCollectionPreviousListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.currentNumber <= 1)
			this.activity.showToast("已经是第一题！");
		else {
			// Runs before the index moves so it saves the question being left.
			this.activity.syncBlankInputs(1);
			this.activity.currentNumber--;
			this.activity.optionGroup.clearCheck();
			this.activity.highlightOption(0);
			this.activity.resetOptionColors();
			// postInvalidate queues a redraw of the question layout; showQuestion then fills in
			// the new question's content.
			this.activity.sequentialLayout.postInvalidate();
			this.activity.showQuestion();
		}
	}
}
