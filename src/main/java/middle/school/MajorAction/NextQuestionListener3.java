/*
 * Moves the sequential test forward one question. At or past questionCount it only shows a "last
 * question" toast; otherwise it saves the answer, advances currentIndex, clears the selection and
 * colours and redraws.
 */
package middle.school.MajorAction;

import android.view.View;

class NextQuestionListener3 implements View.OnClickListener {
    NextQuestionListener3(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(View view) {
        if (activity.currentIndex >= activity.questionCount)
            activity.showToast("已经是最后一题！");
        else {
            // saveAnswer runs before the index changes, so the answer is stored against the
            // question being left.
            activity.saveAnswer(1);
            activity.currentIndex += 1;
            activity.optionGroup.clearCheck();
            activity.highlightOption(0);
            activity.resetOptionColors();
            activity.sequentialLayout.postInvalidate();
            activity.showCurrentQuestion();
        }
    }
}
