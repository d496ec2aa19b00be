/*
 * Moves the exam forward one question.
 */
package middle.school.MajorAction;

import android.view.View;

class NextQuestionListener4 implements View.OnClickListener {
    final SimulatingTestActivity activity;

    NextQuestionListener4(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // currentIndex is 1-based, so equal to subjectCount means the last question; e.g. at 50 of
        // 50 a toast is shown instead.
        if (activity.currentIndex >= activity.subjectCount) {
            activity.showToast("已经是最后一题！");
            return;
        } else {
            // The answer is saved before the index changes, so it is stored against the question
            // being left.
            activity.resetOrSaveAnswer(1);
            activity.currentIndex += 1;
            this.activity.showCurrentSubject();
        }
    }
}
