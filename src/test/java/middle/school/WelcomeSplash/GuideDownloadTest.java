/*
 * Covers the guide's bank download from end to end, and the unzip helper on its own. The first
 * test moves the guide pager to its last page and clicks the download button. Because Robolectric
 * does not run started services, it starts NotesService by hand from the recorded intent. It then
 * polls the static AppUtils.downloading flag until the flag drops. Finally it checks the unpacked
 * banks, the image and the joke database, and that no notification is left. The second test builds
 * a one-entry archive with no entry for its folder and unzips it.
 */
package middle.school.WelcomeSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import middle.school.Question.AppUtils;
import middle.school.Question.R;
import middle.school.checks.download.Downloader;
import middle.school.checks.service.NotesService;
import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class GuideDownloadTest {
	@Before
	public void setUp() {
		WebStandIn.start();
		// downloading is static and outlives each test, so it is reset. The first test relies on
		// the click setting it and the service clearing it.
		AppUtils.downloading = false;
	}

	/** The guide's 下载题库 button downloads Question.zip and unpacks it into <external>/Question. */
	@Test
	public void guideDownloadButtonLeavesBanksAndJokes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WhatsnewPagesA guide = Robolectric.buildActivity(WhatsnewPagesA.class).setup().get();
		((ViewPager) guide.findViewById(R.id.guidePagers)).setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<View> found = new ArrayList<>();
		guide.getWindow().getDecorView().findViewsWithText(found, "下载题库", View.FIND_VIEWS_WITH_TEXT);
		// Several views may contain the text; only Buttons are clicked.
		for (View v : found)
			if (v instanceof Button)
				v.performClick();
		assertTrue(AppUtils.downloading);

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotesService.class.getName(), started.getComponent().getClassName());
		// startCommand(0, 1) passes no flags and start id 1.
		Robolectric.buildService(NotesService.class, started).create().startCommand(0, 1);
		long end = System.nanoTime() + 30_000_000_000L;
		// Bounded at 30 s; the assertion after the loop fails if the flag is still set.
		while (AppUtils.downloading && System.nanoTime() < end)
			Thread.sleep(100);
		assertFalse(AppUtils.downloading);

		File dir = new File(Environment.getExternalStorageDirectory(), "Question");
		// length() is 0 for a missing file, so this checks that each file exists and is non-empty.
		for (String name : new String[] { "middleschool2_1.db", "middleschool4_1.db", "image/m2_1_zhujian.png" })
			assertTrue(name, new File(dir, name).length() > 0);
		SQLiteDatabase jokes = SQLiteDatabase.openDatabase(new File(dir, "joke.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = jokes.rawQuery("select count(*) from tb_joke", null)) {
			c.moveToFirst();
			// More than five rows shows the database was unpacked with its data, not created
			// empty.
			assertTrue(c.getInt(0) > 5);
		}
		jokes.close();

		// the progress notification is gone
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	/** An archive may name a file in a folder and hold no entry for the folder itself. */
	@Test
	public void unzipMakesTheFolderThatAnEntryNames() throws Exception {
		File zip = File.createTempFile("bank", ".zip");
		// nanoTime in the folder name keeps each run from reusing an earlier output folder.
		File out = new File(zip.getParentFile(), "unzipped" + System.nanoTime());
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
			// Only the file entry is written, so unzip has to create image/ itself.
			z.putNextEntry(new ZipEntry("image/a.png"));
			z.write(1);
		}
		Downloader.unzip(zip.getPath(), out.getPath());
		// The single byte written must come out as a one-byte file.
		assertEquals(1, new File(out, "image/a.png").length());
	}
}
