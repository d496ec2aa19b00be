/*
 * Reveals the answer to the current test question, choosing the display by the question's index
 * value. Indexes 1, 2 and 4 tick option buttons that match the stored remark, while 3, 5 and 7
 * render the remark, plus any hint, as HTML in answerText and make it visible.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;

class ShowAnswerListener implements View.OnClickListener {

	final ChapterTestPaper paper;

	ShowAnswerListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	public void onClick(View view) {
		// Refreshed from the 1-based currentIndex, so the paper's currentQuestion field holds the
		// question whose answer is shown.
		this.paper.currentQuestion = (ExamQuestion) this.paper.questions.get((int) this.paper.currentIndex - 1);
		// Search and feedback appear once the answer is shown.
		this.paper.searchButton.setVisibility(View.VISIBLE);
		this.paper.feedbackButton.setVisibility(View.VISIBLE);
		String answerRemark = this.paper.currentQuestion.getRemark();
		// Index 1 needs the whole remark to be one letter, ignoring case, so "a" ticks optionA but
		// "AB" ticks nothing.
		if (this.paper.currentQuestion.getIndex() == 1) {
			if (answerRemark.equalsIgnoreCase("A"))
				this.paper.optionA.setChecked(true);
			if (answerRemark.equalsIgnoreCase("B"))
				this.paper.optionB.setChecked(true);
			if (answerRemark.equalsIgnoreCase("C"))
				this.paper.optionC.setChecked(true);
			if (answerRemark.equalsIgnoreCase("D"))
				this.paper.optionD.setChecked(true);
		} else if (this.paper.currentQuestion.getIndex() == 2) {
			// Index 2 ticks every letter the remark contains, e.g. "ACD" ticks A, C and D;
			// lowercase letters are not matched.
			if (answerRemark.indexOf("A") >= 0)
				this.paper.optionA.setChecked(true);
			if (answerRemark.indexOf("B") >= 0)
				this.paper.optionB.setChecked(true);
			if (answerRemark.indexOf("C") >= 0)
				this.paper.optionC.setChecked(true);
			if (answerRemark.indexOf("D") >= 0)
				this.paper.optionD.setChecked(true);
		} else if (this.paper.currentQuestion.getIndex() == 3) {
			String hintInfo = this.paper.currentQuestion.getHint();
			if (hintInfo.length() > 0) {
				// Each "|" separates blanks and becomes a line break with a next-blank label, so
				// "x|y" puts y on its own labelled line.
				QuestionUtils.setHtmlText(
						"答案是："
								+ this.paper.currentQuestion.getRemark().replace(
										"|", "<br> 下空答案：")
								+ "<br>解析：" + hintInfo,
						this.paper.answerText, this.paper);
				this.paper.answerText.setVisibility(View.VISIBLE);
			} else {
				QuestionUtils.setHtmlText(
						"答案是："
								+ this.paper.currentQuestion.getRemark().replace(
										"|", "<br> 下空答案："), this.paper.answerText,
						this.paper);
				this.paper.answerText.setVisibility(View.VISIBLE);
			}
		} else if (this.paper.currentQuestion.getIndex() == 4) {
			// Index 4 maps the two remark marks to optionA and optionB; any other remark ticks
			// nothing.
			if (answerRemark.equalsIgnoreCase("对"))
				this.paper.optionA.setChecked(true);
			if (answerRemark.equalsIgnoreCase("错"))
				this.paper.optionB.setChecked(true);

		} else if (this.paper.currentQuestion.getIndex() == 5
				|| this.paper.currentQuestion.getIndex() == 7) {
			String hintInfo = this.paper.currentQuestion.getHint();
			// An empty hint leaves out the analysis part; an index not handled by any branch only
			// gets the two buttons shown.
			if (hintInfo.length() > 0) {
				QuestionUtils.setHtmlText(
						"答案是："
								+ this.paper.currentQuestion.getRemark() + "<br>解析："
								+ hintInfo, this.paper.answerText,
						this.paper);
				this.paper.answerText.setVisibility(View.VISIBLE);
			} else {
				QuestionUtils.setHtmlText(
						"答案是："
								+ this.paper.currentQuestion.getRemark(),
						this.paper.answerText, this.paper);
				this.paper.answerText.setVisibility(View.VISIBLE);
			}
		}
	}
}
