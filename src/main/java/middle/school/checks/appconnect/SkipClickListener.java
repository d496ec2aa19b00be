/*
 * Handles the update dialog's decline button by clearing AppConnect.updateEnabled, which stops
 * checkUpdate from showing the dialog again.
 */
package middle.school.checks.appconnect;

import android.content.DialogInterface;

class SkipClickListener implements DialogInterface.OnClickListener {
	final AppConnect owner;
	
	SkipClickListener(AppConnect owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		AppConnect.updateEnabled = false;
	}

}
