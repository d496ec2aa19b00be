/*
 * Confirm handler of the submit dialog that reaches the pager through the wrapped
 * SubmitClickListener and calls its submitTest.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class SubmitConfirmListener implements DialogInterface.OnClickListener {
    final SubmitClickListener host;

    SubmitConfirmListener(SubmitClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.host.submitTest();
    }
}
