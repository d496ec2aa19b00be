/*
 * Moves the exam back one question, saving the current answer before the index changes.
 */
package middle.school.MajorAction;

import android.view.View;

class PreviousQuestionListener5 implements View.OnClickListener {
    final SimulatingTestActivity activity;

    PreviousQuestionListener5(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // currentIndex is 1-based, so at 1 or below a toast is shown and nothing moves.
        if (this.activity.currentIndex <= 1L) {
            activity.showToast("已经是第一题！");
            return;
        } else {
            this.activity.resetOrSaveAnswer(1);
            this.activity.currentIndex -= 1;
            this.activity.showCurrentSubject();
        }
    }

}
