/*
 * Cancel handler for the empty-bank warning built by LoadQuestionsListener; cancelling it finishes
 * the random test as the confirm button does.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class FinishOnCancelListener3 implements DialogInterface.OnCancelListener {

    FinishOnCancelListener3(LoadQuestionsListener loadQuestionsListener) {
        owner = loadQuestionsListener;
    }

    final LoadQuestionsListener owner;

    @Override
    public void onCancel(DialogInterface dialog) {

        owner.activity.finish();
    }
}
