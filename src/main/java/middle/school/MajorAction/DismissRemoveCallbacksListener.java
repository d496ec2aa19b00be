/*
 * Ties a ShareDialog to its delayed task: whatever path dismisses the dialog, its dismissTask
 * runnable is removed from the dialog's handler.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

class DismissRemoveCallbacksListener implements DialogInterface.OnDismissListener {
    final ShareDialog shareDialog;

    DismissRemoveCallbacksListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancel the task still pending on the dialog's handler.
        shareDialog.handler.removeCallbacks(shareDialog.dismissTask);
    }
}
