/*
 * Dialog button handler that opens Help_Activity from the sequential test and finishes the test
 * right after, so back from help skips the finished test.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;
import android.content.Intent;

import middle.school.Question.Help_Activity;

class OpenHelpSequentialListener implements DialogInterface.OnClickListener {
    OpenHelpSequentialListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, Help_Activity.class);
        activity.startActivity(intent);
        activity.finish();

    }
}
