/*
 * Moves the random test back one question. At question 1 it only shows a "first question" toast;
 * otherwise it saves the current answer, decrements currentIndex, clears the selection and option
 * colours, and shows the new question.
 */
package middle.school.MajorAction;

import android.view.View;

class PreviousQuestionListener4 implements View.OnClickListener {

    PreviousQuestionListener4(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(View view) {

        if (activity.currentIndex <= 1)
            activity.showToast("已经是第一题！");
        else {
            activity.saveAnswer(1);
            activity.currentIndex -= 1;
            activity.optionGroup.clearCheck();
            activity.highlightAnswer(0);
            activity.resetOptionColors();
            activity.sequentialLayout.postInvalidate();
            activity.showQuestion();
        }
    }
}
