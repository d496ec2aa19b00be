/*
 * Reveals the answer to the current collected question. The value of getIndex() picks the display:
 * 1 checks the one option named by the remark, 2 checks every lettered option the remark contains,
 * 4 checks option A or B for 对 or 错, and 3, 5 and 7 write the answer and any hint as HTML into
 * answerText. Any other value only shows the two buttons.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;

/**
 * Answer button of the collection screen: choice types check the right options, text types show
 * the answer and its explanation.
 */
class MyCollectionAnswerListener implements View.OnClickListener {

	final MyCollectionActivity activity;

	MyCollectionAnswerListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// currentNumber is 1-based, hence the -1 into questions.
		this.activity.currentQuestion = (ExamQuestion) this.activity.questions.get((int) this.activity.currentNumber - 1);
		// The search and feedback buttons are made visible together with the answer.
		this.activity.searchButton.setVisibility(View.VISIBLE);
		this.activity.feedbackButton.setVisibility(View.VISIBLE);
		String answerRemark = this.activity.currentQuestion.getRemark();
		if (this.activity.currentQuestion.getIndex() == 1) {
			// The comparison ignores case, so a remark of "b" also checks optionB; a remark that
			// is none of A to D checks nothing.
			if (answerRemark.equalsIgnoreCase("A"))
				this.activity.optionA.setChecked(true);
			else if (answerRemark.equalsIgnoreCase("B"))
				this.activity.optionB.setChecked(true);
			else if (answerRemark.equalsIgnoreCase("C"))
				this.activity.optionC.setChecked(true);
			else if (answerRemark.equalsIgnoreCase("D"))
				this.activity.optionD.setChecked(true);
		} else if (this.activity.currentQuestion.getIndex() == 2) {
			// Each letter checks its own option, so the remark "AC" checks both A and C.
			if (answerRemark.indexOf("A") >= 0)
				this.activity.optionA.setChecked(true);
			if (answerRemark.indexOf("B") >= 0)
				this.activity.optionB.setChecked(true);
			if (answerRemark.indexOf("C") >= 0)
				this.activity.optionC.setChecked(true);
			if (answerRemark.indexOf("D") >= 0)
				this.activity.optionD.setChecked(true);
		} else if (this.activity.currentQuestion.getIndex() == 3) {
			// Each "|" in the remark starts the answer for the next blank; the hint is added only
			// when non-empty.
			String hintInfo = this.activity.currentQuestion.getHint();
			// Example: the remark "3|5" becomes "答案是：3<br> 下空答案：5".
			String text = "答案是：" + answerRemark.replace("|", "<br> 下空答案：");
			// getHint() must not return null here, since length() is called on it.
			if (hintInfo.length() > 0)
				text += "<br>解析：" + hintInfo;
			QuestionUtils.setHtmlText(text, this.activity.answerText, this.activity);
			this.activity.answerText.setVisibility(View.VISIBLE);
		} else if (this.activity.currentQuestion.getIndex() == 4) {
			// Any remark other than 对 or 错 leaves both options unchecked.
			if (answerRemark.equalsIgnoreCase("对"))
				this.activity.optionA.setChecked(true);
			else if (answerRemark.equalsIgnoreCase("错"))
				this.activity.optionB.setChecked(true);
		} else if (this.activity.currentQuestion.getIndex() == 5
				|| this.activity.currentQuestion.getIndex() == 7) {
			// Same as the blank case but the remark is shown without splitting.
			String hintInfo = this.activity.currentQuestion.getHint();
			String text = "答案是：" + answerRemark;
			if (hintInfo.length() > 0)
				text += "<br>解析：" + hintInfo;
			QuestionUtils.setHtmlText(text, this.activity.answerText, this.activity);
			this.activity.answerText.setVisibility(View.VISIBLE);
		}
	}
}
