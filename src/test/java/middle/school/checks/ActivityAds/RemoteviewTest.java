/*
 * Tests remoteview, an ad detail screen started with the app's details in its extras. setUp starts
 * WebStandIn and writes a 48x48 red PNG to the cache as the icon file. The first test checks the
 * texts and the icon's colour, then waits for both screenshots to arrive from the server. It
 * clicks download and expects NotesService to start with the app URL and name, and the screen to
 * finish. The second test registers NotesService as already running and expects the click to start
 * nothing and leave the screen open.
 */
package middle.school.checks.ActivityAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import middle.school.Question.R;
import middle.school.checks.service.NotesService;
import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class RemoteviewTest {
	/**
	 * Passed as AppUrl and expected back unchanged in the service intent.
	 */
	private static final String APP_URL = "http://apps.example/ads/wordbook.apk";
	private String iconPath;

	@Before
	public void setUp() throws Exception {
		WebStandIn.start();
		Context context = RuntimeEnvironment.getApplication();
		File icon = new File(context.getCacheDir(), "icon.png");
		// A solid colour lets the centre pixel at 24,24 prove that the file was decoded and shown.
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(icon);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		iconPath = icon.getAbsolutePath();
	}

	private remoteview start() {
		// Size 2048 is expected back as two spaces and 2048KB, and Vison as two spaces and 1.2.0.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), remoteview.class)
				.putExtra("Icon", iconPath).putExtra("AppName", "背单词")
				.putExtra("Vison", "1.2.0").putExtra("Size", "2048")
				.putExtra("Description", "每天十分钟，轻松记单词")
				.putExtra("Image1", "http://apps.example/ads/shot1.png")
				.putExtra("Image2", "http://apps.example/ads/shot2.png")
				.putExtra("AppUrl", APP_URL).putExtra("DesContent", "收录中学英语全部词汇。");
		return Robolectric.buildActivity(remoteview.class, intent).setup().get();
	}

	private static String text(remoteview a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Bitmap shown(remoteview a, int id) {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable();
		// Returns null while a view has no image yet, instead of throwing; the wait loop relies on
		// this.
		return d == null ? null : d.getBitmap();
	}

	@Test
	public void showsDetailsAndScreenshotsAndDownloadStartsNotesServiceAndCloses() throws Exception {
		remoteview a = start();
		assertEquals("背单词", text(a, R.id.detail_title));
		assertEquals("  1.2.0", text(a, R.id.detail_version));
		assertEquals("  2048KB", text(a, R.id.detail_filesize));
		assertEquals("每天十分钟，轻松记单词", text(a, R.id.detail_content));
		assertEquals("收录中学英语全部词汇。", text(a, R.id.detail_description));
		assertEquals(Color.RED, shown(a, R.id.detail_icon).getPixel(24, 24));

		long end = System.currentTimeMillis() + 20000;
		// The screenshots load from the server. The loop idles the main looper so results posted
		// there are applied, and it stops once image2 is set or 20 s have passed.
		while (shown(a, R.id.detail_image2) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Each screenshot must show its own server colour at 45,80, so the two images cannot have
		// been swapped.
		assertEquals(Color.rgb(0xf0, 0x8c, 0x28), shown(a, R.id.detail_image1).getPixel(45, 80));
		assertEquals(Color.rgb(0x32, 0xa0, 0xb4), shown(a, R.id.detail_image2).getPixel(45, 80));

		a.findViewById(R.id.detail_downButton1).performClick();
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(NotesService.class.getName(), service.getComponent().getClassName());
		assertEquals(APP_URL, service.getStringExtra("AppUrl"));
		assertEquals("背单词", service.getStringExtra("AppName"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void downloadDoesNothingWhileNotesServiceIsRunning() {
		// A RunningServiceInfo holding only the NotesService component is enough for it to appear
		// in the shadow's list of running services.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(RuntimeEnvironment.getApplication(), NotesService.class);
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));

		remoteview a = start();
		a.findViewById(R.id.detail_downButton1).performClick();
		// No service start is recorded, and the screen stays open.
		assertNull(shadowOf(a).getNextStartedService());
		assertFalse(a.isFinishing());
	}
}
