/*
 * Next button of the random test screen. The order matters: saveAnswer, then the index step, then
 * clearing the check, highlight and colours, and finally showQuestion for the new index.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * currentIndex equal to totalCount is the last question, so there is no move past it.
 */
class NextTestQuestionListener implements View.OnClickListener {

    NextTestQuestionListener(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(View view) {

        if (activity.currentIndex >= activity.totalCount)
            activity.showToast("已经是最后一题！");
        else {
            // Saved before the index changes, so the answer belongs to the question being left.
            activity.saveAnswer(1);
            activity.currentIndex += 1;
            activity.optionGroup.clearCheck();
            activity.highlightAnswer(0);
            activity.resetOptionColors();
            // postInvalidate queues a redraw of the question layout; showQuestion then fills in
            // the question at the new index.
            activity.sequentialLayout.postInvalidate();
            activity.showQuestion();
        }
    }
}
