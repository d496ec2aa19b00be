/*
 * Reveals the answer to the current question of the sequential practice screen and makes the
 * search and feedback buttons visible. The answer comes from the question's remark. For choice and
 * true/false indexes it is shown by checking option buttons; for other indexes it is written as
 * HTML into the answer view, with the hint added as analysis when it is not empty.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;

class ShowAnswerClickListener implements View.OnClickListener {
    final SequentialTestActivity activity;

    ShowAnswerClickListener(SequentialTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // currentIndex is 1-based, so question 3 is item 2 of questionItems.
        activity.currentItem = ((ExamQuestion) activity.questionItems.get((int) activity.currentIndex - 1));
        activity.searchButton.setVisibility(View.VISIBLE);
        activity.feedbackButton.setVisibility(View.VISIBLE);
        String answer = activity.currentItem.getRemark();
        if (activity.currentItem.getIndex() == 1) {
            // For index 1 the remark must equal one letter, ignoring case; any other remark leaves
            // every option unchecked.
            if (answer.equalsIgnoreCase("A"))
                activity.optionA.setChecked(true);
            else if (answer.equalsIgnoreCase("B"))
                activity.optionB.setChecked(true);
            else if (answer.equalsIgnoreCase("C"))
                activity.optionC.setChecked(true);
            else if (answer.equalsIgnoreCase("D"))
                activity.optionD.setChecked(true);
            return;
        }
        if (activity.currentItem.getIndex() == 2) {
            // For index 2 each letter found is checked, so a remark of "ACD" checks A, C and D;
            // this match is case-sensitive, unlike index 1.
            if (answer.indexOf("A") >= 0)
                activity.optionA.setChecked(true);
            if (answer.indexOf("B") >= 0)
                activity.optionB.setChecked(true);
            if (answer.indexOf("C") >= 0)
                activity.optionC.setChecked(true);
            if (answer.indexOf("D") >= 0)
                activity.optionD.setChecked(true);
            return;
        }
        if (activity.currentItem.getIndex() == 3) {
            String analysis = activity.currentItem.getHint();
            if (analysis.length() > 0) {
                // A "|" separates blanks; e.g. the remark "x|y" shows x, then a line break and a
                // next-blank label, then y.
                QuestionUtils.setHtmlText("答案是：" + activity.currentItem.getRemark().replace("|", "<br> 下空答案：") + "<br>解析：" + analysis, activity.answerText, activity);
            } else {
                QuestionUtils.setHtmlText("答案是：" + activity.currentItem.getRemark().replace("|", "<br> 下空答案："), activity.answerText, activity);
            }
            activity.answerText.setVisibility(View.VISIBLE);
        } else if (activity.currentItem.getIndex() == 4) {
            // For index 4 the remark 对 checks option A and 错 checks option B.
            if (answer.equalsIgnoreCase("对"))
                activity.optionA.setChecked(true);
            else if (answer.equalsIgnoreCase("错"))
                activity.optionB.setChecked(true);
            return;
        }
        // Index 3 also reaches this test but fails it; indexes 5 and 7 show the remark without the
        // blank split, and other indexes show nothing.
        if ((activity.currentItem.getIndex() == 5) || (activity.currentItem.getIndex() == 7)) {
            String analysis = activity.currentItem.getHint();
            if (analysis.length() > 0) {
                QuestionUtils.setHtmlText("答案是：" + activity.currentItem.getRemark() + "<br>解析：" + analysis, activity.answerText, activity);
            } else {
                QuestionUtils.setHtmlText("答案是：" + activity.currentItem.getRemark(), activity.answerText, activity);
            }
            activity.answerText.setVisibility(View.VISIBLE);
        }
    }

}
