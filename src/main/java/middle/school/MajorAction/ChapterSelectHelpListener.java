/*
 * Starts Help_Activity from the chapter selection activity and then finishes that activity, so it
 * is no longer on the back stack beneath the help screen.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;
import android.content.Intent;

import middle.school.Question.Help_Activity;

class ChapterSelectHelpListener implements DialogInterface.OnClickListener {
    final ChapterSelectActivity host;

    ChapterSelectHelpListener(ChapterSelectActivity activity){
        this.host = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.host, Help_Activity.class);
        host.startActivity(intent);
        host.finish();
    }
}
