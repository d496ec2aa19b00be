/*
 * Handles the OK button of a jump-to-question dialog. It reads the 1-based question number typed
 * in the dialog's edit field and stores it as startPosition. It then moves currentIndex to that
 * number, redraws the current question and closes the dialog; empty input goes back to question 1.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import middle.school.Question.R;

 class JumpToQuestionListener implements
            DialogInterface.OnClickListener {
        JumpToQuestionListener(SequentialTestActivity sequentialTestActivity,
                               View view) {
            this.activity = sequentialTestActivity;
            dialogView = view;
        }

        private final View dialogView;
        final SequentialTestActivity activity;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The field is looked up in the inflated dialog view, not in the activity's layout.
            EditText positionEdit = dialogView
                    .findViewById(R.id.username_edit);
            final String positionText = positionEdit.getText().toString();

            // Non-digit text throws. A number above the item count falls back to 1, and less than
            // 1 leaves currentIndex unchanged, e.g. 8 with 5 items goes to the first.
            if (positionText.length() > 0) {
                activity.startPosition = (Integer.valueOf(positionText));
                if (activity.startPosition > activity.questionItems.size())
                    activity.startPosition = 1;
                if (activity.startPosition >= 1)
                    activity.currentIndex = activity.startPosition;

            } else
                activity.currentIndex = 1;

            // The question is redrawn on every path, including when currentIndex was left
            // unchanged.
            activity.showCurrentQuestion();
            dialog.dismiss();
        }
    }
