/*
 * Checks that the welcome screen reports the device to WebStandIn once per day. setUp starts the
 * server, grants phone-state access and fixes the telephony device id, so reportCount is read for
 * a known id. The test starts the welcome screen and waits for the count to rise by one and for
 * QuestionStore's stored date to equal today. It then starts the screen again, drains its handler
 * thread and AsyncTask's serial executor, and expects no further report.
 */
package middle.school.WelcomeSplash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import middle.school.checks.appconnect.QuestionStore;
import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {
	/**
	 * The device id the telephony shadow returns, under which the server counts reports.
	 */
	private static final String UDID = "860000000004242";

	@Before
	public void setUp() {
		WebStandIn.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(UDID);
	}

	/** The first start of the day reports the install to the stats server; a second start that day does not. */
	@Test
	public void dailyReportReachesTheServerOncePerDay() throws Exception {
		// Counting from the current value keeps the test independent of reports that earlier tests
		// sent to the same server.
		int before = WebStandIn.reportCount(UDID);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// A single 20-second deadline bounds all the polling waits below.
		long end = System.nanoTime() + 20_000_000_000L;
		while (WebStandIn.reportCount(UDID) == before && System.nanoTime() < end)
			Thread.sleep(50);
		assertEquals(before + 1, WebStandIn.reportCount(UDID));
		QuestionStore store = new QuestionStore(RuntimeEnvironment.getApplication());
		store.open();
		// the start writes the date once it has started the report
		while (!store.getCurrentDate().equals(store.getUrlActiveTime("123.456.789")) && System.nanoTime() < end)
			Thread.sleep(50);
		assertEquals(store.getCurrentDate(), store.getUrlActiveTime("123.456.789"));
		store.close();

		WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// handler is set by the activity's own thread, possibly after setup returns, so it is
		// polled before anything is posted to it.
		while (second.handler == null && System.nanoTime() < end)
			Thread.sleep(20);
		// the checks have run once the handler thread gets past them, and any report they
		// started has been sent once AsyncTask's serial executor gets past it
		CountDownLatch checksDone = new CountDownLatch(1);
		second.handler.post(checksDone::countDown);
		checksDone.await(10, TimeUnit.SECONDS);
		CountDownLatch reportsDone = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(reportsDone::countDown);
		reportsDone.await(20, TimeUnit.SECONDS);
		// The latch waits are bounded and their results ignored; this assertion fails if a second
		// report did arrive.
		assertEquals(before + 1, WebStandIn.reportCount(UDID));
	}
}
