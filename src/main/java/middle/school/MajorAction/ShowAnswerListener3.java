/*
 * Reveals the answer to the random test's current question, choosing how by the type code from
 * getIndex. Choice and true/false types check the right option buttons from the remark string.
 * Text types write the remark, plus any hint as an explanation, into answerText as HTML and make
 * it visible. It also rereads currentQuestion from the list and shows the search and feedback
 * buttons.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;

class ShowAnswerListener3 implements View.OnClickListener {

    ShowAnswerListener3(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(View view) {
        // currentIndex is 1-based; rereading the entry here keeps currentQuestion matched to the
        // question on screen.
        activity.currentQuestion = (ExamQuestion) activity.questions.get((int) activity.currentIndex - 1);

        activity.searchButton.setVisibility(View.VISIBLE);
        activity.feedbackButton.setVisibility(View.VISIBLE);
        String answer = activity.currentQuestion.getRemark();
        if (activity.currentQuestion.getIndex() == 1) {

            // Type 1 expects one letter, matched without regard to case; for example, "b" checks
            // option B, and any other remark checks nothing.
            if (answer.equalsIgnoreCase("A"))
                activity.optionA.setChecked(true);
            else if (answer.equalsIgnoreCase("B"))
                activity.optionB.setChecked(true);
            else if (answer.equalsIgnoreCase("C"))
                activity.optionC.setChecked(true);
            else if (answer.equalsIgnoreCase("D"))
                activity.optionD.setChecked(true);
        } else if (activity.currentQuestion.getIndex() == 2) {
            // Type 2 checks every letter it finds, so "ACD" checks A, C and D; this match is
            // case-sensitive, unlike type 1.
            if (answer.indexOf("A") >= 0)
                activity.optionA.setChecked(true);
            if (answer.indexOf("B") >= 0)
                activity.optionB.setChecked(true);
            if (answer.indexOf("C") >= 0)
                activity.optionC.setChecked(true);
            if (answer.indexOf("D") >= 0)
                activity.optionD.setChecked(true);
        } else if (activity.currentQuestion.getIndex() == 3) {
            // Type 3 remarks separate blanks with "|"; for example, "x|y" shows x, then a line
            // break and y labelled as the next blank's answer.
            String hint = activity.currentQuestion.getHint();
            if (hint.length() > 0)
                QuestionUtils.setHtmlText(
                        "答案是：" + activity.currentQuestion.getRemark().replace("|", "<br> 下空答案：") + "<br>解析：" + hint, activity.answerText,
                        activity);
            else
                QuestionUtils.setHtmlText(
                        "答案是：" + activity.currentQuestion.getRemark().replace("|", "<br> 下空答案："), activity.answerText,
                        activity);
            activity.answerText.setVisibility(View.VISIBLE);
        } else if (activity.currentQuestion.getIndex() == 4) {
            // Type 4 maps 对 to option A and 错 to option B; any other remark checks neither.
            if (answer.equalsIgnoreCase("对"))
                activity.optionA.setChecked(true);
            else if (answer.equalsIgnoreCase("错"))
                activity.optionB.setChecked(true);
        } else if (activity.currentQuestion.getIndex() == 5
                || activity.currentQuestion.getIndex() == 7) {
            // Types 5 and 7 show the remark unchanged; other type codes reveal nothing beyond the
            // search and feedback buttons.
            String hint = activity.currentQuestion.getHint();
            if (hint.length() > 0)
                QuestionUtils.setHtmlText(
                        "答案是：" + activity.currentQuestion.getRemark() + "<br>解析：" + hint, activity.answerText, activity);
            else
                QuestionUtils.setHtmlText(
                        "答案是：" + activity.currentQuestion.getRemark(), activity.answerText, activity);
            activity.answerText.setVisibility(View.VISIBLE);

        }


    }
}
