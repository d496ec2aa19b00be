/*
 * Starts the download service as the guide's download button does, but with a host that cannot
 * resolve, and checks that the failed download ends without leftovers. The test passes only if the
 * shared AppUtils.downloading flag is cleared, the service has stopped itself, its running field
 * is false and no notification remains. The outcome is polled for rather than asserted right after
 * startCommand returns.
 */
package middle.school.checks.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import middle.school.Question.AppUtils;
import middle.school.Question.R;

@RunWith(RobolectricTestRunner.class)
public class NotesServiceTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// AppUtils.downloading is static, so it keeps its value between tests in one JVM; each
		// test starts from false.
		AppUtils.downloading = false;
	}

	@Test
	public void downloadEndsCleanlyWhenTheHostCannotBeReached() throws Exception {
		// As the guide's downbutton starts it, with a host that does not resolve.
		Intent intent = new Intent(app, NotesService.class);
		Bundle extras = new Bundle();
		// The .invalid top-level domain is reserved and never resolves, so the download has to
		// take its failure path.
		extras.putString("AppUrl", "http://nohost.invalid/apk/Question.zip");
		extras.putString("AppName", "中学题库通题库");
		extras.putString("Icon", "");
		extras.putInt("NetType", 2);
		intent.putExtras(extras);
		// Set as the download button sets it before starting the service, so the later assertFalse
		// shows the service cleared the flag on failure.
		AppUtils.downloading = true;
		NotesService service = Robolectric.buildService(NotesService.class, intent).create()
				.startCommand(0, 1).get();

		// The deadline is 20 seconds in nanoseconds; nanoTime is used because it does not jump
		// when the wall clock is changed.
		long end = System.nanoTime() + 20_000_000_000L;
		// The loop runs until both conditions hold or the deadline passes, whichever comes first;
		// after a timeout, the assertions below report which condition failed.
		while ((AppUtils.downloading || !shadowOf(service).isStoppedBySelf()) && System.nanoTime() < end) {
			Thread.sleep(50);
		}
		assertFalse(AppUtils.downloading);
		assertTrue(shadowOf(service).isStoppedBySelf());
		// running is read directly; the test shares the service's package, so a package-visible
		// field is enough.
		assertFalse(service.running);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// An empty list means any notification posted for the download was removed, or none was
		// ever posted.
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}
}
