/*
 * Moves the sequential test back one question. At question 1 it only shows a "first question"
 * toast; otherwise it steps back and redraws as the next-question listener does.
 */
package middle.school.MajorAction;

import android.view.View;

class PreviousSequentialListener implements View.OnClickListener {
    PreviousSequentialListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(View view) {

        if (activity.currentIndex <= 1)
            activity.showToast("已经是第一题！");
        else {
            // The answer is saved before currentIndex drops, so it is kept for the question being
            // left.
            activity.saveAnswer(1);
            activity.currentIndex -= 1;
            activity.optionGroup.clearCheck();
            activity.highlightOption(0);
            activity.resetOptionColors();
            activity.sequentialLayout.postInvalidate();
            activity.showCurrentQuestion();
        }
    }
}
