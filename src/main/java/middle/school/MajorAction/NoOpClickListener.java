/*
 * Dialog button handler whose click does nothing; it holds the activity but never uses it.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
