/*
 * Checks the download path from NextTwoActivity. Tapping a row whose bank has no data raises a
 * dialog, and 开始下载 sets AppUtils.downloading and starts NotesService. A second tap while the flag
 * is set only toasts. Because Robolectric only records started services, the test creates and
 * starts NotesService by hand, then polls until the flag drops and checks the unpacked banks.
 */
package middle.school.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import middle.school.checks.service.NotesService;
import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
	@Before
	public void setUp() {
		WebStandIn.start();
		// The flag is static and outlives a test, and a leftover true would make the first tap
		// toast instead of asking.
		AppUtils.downloading = false;
	}

	/**
	 * A bank with no data (高二数学) offers the download; 开始下载 fetches Question.zip, and while it
	 * runs a second try only tells that the download is on.
	 */
	@Test
	public void bankWithoutDataOffersDownload() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NextTwoActivity screen = Robolectric.buildActivity(NextTwoActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.activity_listview);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("开始下载", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppUtils.downloading);

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("中学题库通题库数据正在下载中，请等待......", ShadowToast.getTextOfLatestToast());

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotesService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(NotesService.class, started).create().startCommand(0, 1);
		// The loop ends when downloading turns false or after 30 s, and the assertFalse tells the
		// two apart.
		long end = System.nanoTime() + 30_000_000_000L;
		while (AppUtils.downloading && System.nanoTime() < end)
			Thread.sleep(100);
		assertFalse(AppUtils.downloading);
		File dir = new File(Environment.getExternalStorageDirectory(), "Question");
		// Each listed file must exist and be non-empty after the download.
		for (String name : new String[] { "middleschool2_1.db", "middleschool4_1.db", "joke.db" })
			assertTrue(name, new File(dir, name).length() > 0);
	}
}
