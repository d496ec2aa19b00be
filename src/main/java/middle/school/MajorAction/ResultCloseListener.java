/*
 * Click handler on the result screen that finishes ResultActivity and does nothing else.
 */
package middle.school.MajorAction;

import android.view.View;

 class ResultCloseListener implements View.OnClickListener {
        ResultCloseListener(ResultActivity activity) {
            this.activity = activity;
        }

        final ResultActivity activity;

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
