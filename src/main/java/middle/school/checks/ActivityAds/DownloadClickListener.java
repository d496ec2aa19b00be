/*
 * Click handler for the detail screen's download button. Only when NotesService is not already
 * running does it start the service with the app URL, name, icon value and network type read from
 * remoteview, then close that screen. Otherwise the click does nothing, and any exception is
 * swallowed.
 */
package middle.school.checks.ActivityAds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import middle.school.MajorAction.QuestionUtils;
import middle.school.checks.appconnect.DebugLog;
import middle.school.checks.service.NotesService;

class DownloadClickListener implements View.OnClickListener {
	final remoteview activity;

	DownloadClickListener(remoteview activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (!QuestionUtils.isServiceRunning(activity,
					"middle.school.checks.service.NotesService")) {
				DebugLog.log("onReceive",
						"onReceive-middle.school.checks.service.NotesService");
				Intent i = new Intent(activity, NotesService.class);
				Bundle cBundle = new Bundle();
				cBundle.putString("AppUrl", activity.appUrl);
				cBundle.putString("AppName", activity.appName);
				cBundle.putString("Icon", activity.iconUrl);
				cBundle.putInt("NetType", activity.netType);
				i.putExtras(cBundle);
				activity.startService(i);
				activity.finish();
			}
		} catch (Exception e) {

		}
	}
}
