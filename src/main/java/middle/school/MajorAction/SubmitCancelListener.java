/*
 * Button handler of the submit confirmation dialog whose click does nothing, so no submission
 * takes place.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class SubmitCancelListener implements DialogInterface.OnClickListener {
    final SubmitClickListener host;

    SubmitCancelListener(SubmitClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
