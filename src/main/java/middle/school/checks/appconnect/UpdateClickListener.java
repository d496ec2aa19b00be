/*
 * Handles the update dialog's download button. It opens the stored update URL with a VIEW intent
 * through the owning AppConnect's context, then clears updateEnabled so checkUpdate shows no more
 * prompts.
 */
package middle.school.checks.appconnect;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateClickListener implements DialogInterface.OnClickListener {
	
	private final String url;
	final AppConnect owner;
	
	UpdateClickListener(AppConnect owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri
				.parse(this.url));
		owner.context.startActivity(intent);
		// Cleared only after startActivity returns, so an exception there, such as no app able to
		// open the URL, leaves prompts enabled.
		AppConnect.updateEnabled = false;
	}
	
}
