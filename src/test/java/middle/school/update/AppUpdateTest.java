/*
 * Drives the app update flow under Robolectric from the About screen to the downloaded package.
 * Checking for updates starts GetVersionService; the version name set on WebStandIn decides what
 * the service finds, and with no name set the check still finds a version newer than the installed
 * 1.0. When the service ends, its result handler opens UpdateActivity with the extras appurl and
 * AppDescription. The dialog's update button starts NotesService with AppUrl, AppName and NetType,
 * then finishes. Each test reads the next started service or activity from the application's
 * shadow, and each such read removes the intent it returns, so the order of the reads matters.
 */
package middle.school.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import middle.school.MajorAction.AboutUsActivity;
import middle.school.Question.R;
import middle.school.checks.service.NotesService;
import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// On Wi-Fi (NetType 3); onMobileDataTheUpdateIsDownloaded tries mobile data.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network; the download intent built from it carries NetType 3.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		WebStandIn.start();
		// Cleared before and after every test, so a version name set by one test never reaches the
		// next.
		WebStandIn.setVersionName(null);
	}

	@After
	public void tearDown() {
		WebStandIn.setVersionName(null);
	}

	/** Runs the check as Android runs the service; waits (at most 30 s) until it stops itself. */
	private GetVersionService runCheck(Intent intent) throws InterruptedException {
		// create then startCommand follows the order Android uses for a started service; get
		// returns the live service so its shadow and resultHandler can be read.
		GetVersionService service = Robolectric.buildService(GetVersionService.class, intent)
				.create().startCommand(0, 1).get();
		// A 30 second wall-clock deadline; if the service never stops, the assertion below fails
		// with a message instead of the test hanging.
		long end = System.currentTimeMillis() + 30000;
		while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue("the check did not end", shadowOf(service).isStoppedBySelf());
		// Lets the result handler's thread finish what the check sent it.
		shadowOf(service.resultHandler.getLooper()).idle();
		return service;
	}

	private static String text(Activity activity, int id) {
		// Throws ClassCastException if the view is not a TextView and NullPointerException if the
		// id is not in the layout.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** About, as MainAboutUsListener opens it; 检查更新 starts the check with param 0. */
	private Intent checkFromAbout() {
		Intent about = new Intent(app, AboutUsActivity.class).putExtra("flag", 0);
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		// Runs work that setup posted to the main looper before the version text is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The installed version is 1.0; every version name the tests set on WebStandIn is compared
		// against it.
		assertEquals("当前版本：1.0", text(activity, R.id.textVerstion));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.newship).getVisibility());

		activity.findViewById(R.id.get_ver).performClick();
		// The newship view turns visible only on the click, which shows the click was handled
		// before the started service is looked for.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.newship).getVisibility());
		Intent check = shadowOf(app).getNextStartedService();
		assertEquals(GetVersionService.class.getName(), check.getComponent().getClassName());
		// The default of -1 tells a missing extra apart from the expected 0.
		assertEquals(0, check.getIntExtra("param", -1));
		return check;
	}

	@Test
	public void aboutFindsTheNewerVersionAndUpdateDownloadsIt() throws Exception {
		// No version name is set here, which is the case in which the check reports a newer
		// version.
		runCheck(checkFromAbout());
		Intent dialog = shadowOf(app).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), dialog.getComponent().getClassName());

		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, dialog).setup().get();
		assertEquals("中学题库通有新的版本啦！", text(update, R.id.title));
		String appUrl = dialog.getStringExtra("appurl");
		// The URL comes from the check's result; the message is used to show the actual value if
		// the assertion fails.
		assertTrue(appUrl, appUrl.startsWith("http://updates.example/"));
		assertEquals(dialog.getStringExtra("AppDescription"), text(update, R.id.message));
		assertEquals("暂不升级", text(update, R.id.CancelButton));

		update.findViewById(R.id.UpdateButton).performClick();
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(NotesService.class.getName(), download.getComponent().getClassName());
		assertEquals(appUrl, download.getStringExtra("AppUrl"));
		assertEquals("中学题库通", download.getStringExtra("AppName"));
		// 3 because setUp made Wi-Fi the active network.
		assertEquals(3, download.getIntExtra("NetType", 0));
		// The dialog finishes itself once the download is started.
		assertTrue(update.isFinishing());
	}

	@Test
	public void sameVersionIsTheLatestAndTheSilentCheckStaysQuiet() throws Exception {
		// Equal to the installed 1.0, so the check reports that the app is already up to date.
		WebStandIn.setVersionName("1.0");
		runCheck(checkFromAbout());
		Intent dialog = shadowOf(app).getNextStartedActivity();
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, dialog).setup().get();
		assertEquals("获取版本提示", text(update, R.id.title));
		assertEquals("您已经是最新版本，无须升级！", text(update, R.id.message));
		// With no newer version the update button is removed from the layout and only the close
		// button remains.
		assertEquals(View.GONE, update.findViewById(R.id.UpdateButton).getVisibility());
		assertEquals("关闭", text(update, R.id.CancelButton));

		// The splash's silent check (param 1) opens nothing for the same version.
		Intent silent = new Intent(app, GetVersionService.class).putExtra("param", 1);
		runCheck(silent);
		// The about check's dialog was already taken from the queue, so null here means the silent
		// check started no activity at all.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aVersionNameWithTwoDotsIsComparedPartByPart() throws Exception {
		// Against the installed 1.0, the first two parts are equal (1 and 0), and the extra third
		// part 1 makes this version newer, so the dialog offers the update.
		WebStandIn.setVersionName("1.0.1");
		runCheck(checkFromAbout());
		Intent dialog = shadowOf(app).getNextStartedActivity();
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, dialog).setup().get();
		assertEquals("中学题库通有新的版本啦！", text(update, R.id.title));
	}

	/** On mobile data that names no APN, with no proxy set, 马上升级 downloads the package directly. */
	@Test
	public void onMobileDataTheUpdateIsDownloaded() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Replaces the Wi-Fi network from setUp with a connected mobile network for this test
		// only.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// The dialog is opened directly with the extras a check would send, so no check is run
		// here.
		Intent dialog = new Intent(app, UpdateActivity.class).putExtra("AppDescription", "1.1")
				.putExtra("appurl", "http://updates.example/apk/Question_1.1.apk");
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, dialog).setup().get();
		update.findViewById(R.id.UpdateButton).performClick();
		Intent download = shadowOf(app).getNextStartedService();
		// 1 for mobile data, where Wi-Fi gave 3.
		assertEquals(1, download.getIntExtra("NetType", 0));

		// Runs the download service with exactly the intent the button sent.
		NotesService service = Robolectric.buildService(NotesService.class, download).create().startCommand(0, 1).get();
		// No assertion follows the wait; if the download does not finish, the length comparison
		// below fails instead.
		long end = System.currentTimeMillis() + 30000;
		while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		// The package is saved under Question in external storage, with the same name as the last
		// segment of the URL.
		File apk = new File(Environment.getExternalStorageDirectory(), "Question/Question_1.1.apk");
		// Equal lengths mean the whole package was written; the expected file is read from a path
		// relative to the test's working directory.
		assertEquals(new File("stubs/web/apk/Question_1.1.apk").length(), apk.length());
	}
}
