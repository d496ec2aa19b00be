/*
 * Robolectric tests for the random-joke screen. The screen is expected to read jokes from joke.db
 * in the Question folder of external storage and show them one at a time with a "k/5" counter.
 * Each test first deletes that database and clears the static AppUtils.downloading flag. It then
 * either seeds tb_joke through jokes() or leaves the file missing. The paging test walks forward
 * and back through the jokes drawn and shares one; the others cover a short table and the
 * download-and-reopen path when the file is absent.
 */
package middle.school.MajorAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import middle.school.Question.AppUtils;
import middle.school.Question.R;
import middle.school.checks.service.NotesService;
import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class RandomJokeActivityTest {
	private Application app;
	private File jokeDb;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// This is the path the activity is expected to read. Deleting it here makes every test
		// start without a joke database, so the missing-file dialog appears unless jokes() writes
		// it again.
		jokeDb = new File(Environment.getExternalStorageDirectory(), "Question/joke.db");
		jokeDb.delete();
		// AppUtils.downloading is static and outlives a single test. Resetting it keeps the
		// download wait loop below from starting on a value left over from an earlier test.
		AppUtils.downloading = false;
	}

	/** The intent QuestionMain builds for option 9 (随机笑话). */
	private ActivityController<RandomJokeActivity> open() {
		// The "flag" extra names a question bank, not the joke database. setup() drives the
		// activity through create, start and resume before the test reads any view.
		Intent intent = new Intent(app, RandomJokeActivity.class).putExtra("flag", "middleschool1_1.db");
		return Robolectric.buildActivity(RandomJokeActivity.class, intent).setup();
	}

	private static String text(RandomJokeActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(RandomJokeActivity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs the work the click posted, so toasts and text changes are
		// visible to the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pagesFiveJokesBothWaysAndSharesOne() {
		jokes(8);
		RandomJokeActivity a = open().get();
		List<String> shown = new ArrayList<String>();
		shown.add(text(a, R.id.joketitle));
		assertEquals("1/5", text(a, R.id.textView2));
		click(a, R.id.button1);
		assertEquals("已经是第一个！", ShadowToast.getTextOfLatestToast());
		for (int n = 2; n <= 5; n++) {
			click(a, R.id.button4);
			assertEquals(n + "/5", text(a, R.id.textView2));
			shown.add(text(a, R.id.joketitle));
		}
		click(a, R.id.button4);
		assertEquals("已经是最后一个！", ShadowToast.getTextOfLatestToast());
		assertEquals("5/5", text(a, R.id.textView2));
		// five different jokes, five consecutive rows of the table
		assertEquals(5, new HashSet<String>(shown).size());
		// 8 is an upper bound for the smallest number, since jokes(8) numbered the titles 1 to 8;
		// substring(2) drops the two-character title prefix. Example: shown titles 笑话3 to 笑话7 give
		// first = 3, and the loop then expects exactly 3, 4, 5, 6 and 7.
		int first = 8;
		for (String t : shown)
			first = Math.min(first, Integer.parseInt(t.substring(2)));
		for (int i = first; i < first + 5; i++)
			assertTrue(shown.contains("笑话" + i));
		// Going back, position n must show the title recorded at index n-1 on the way forward, so
		// the drawn order stays the same in both directions.
		for (int n = 4; n >= 1; n--) {
			click(a, R.id.button1);
			assertEquals(n + "/5", text(a, R.id.textView2));
			assertEquals(shown.get(n - 1), text(a, R.id.joketitle));
		}
		String title = text(a, R.id.joketitle);
		assertEquals("第" + title.substring(2) + "个笑话的内容", text(a, R.id.joketext));

		// The share is expected to go through a chooser that wraps an ACTION_SEND intent. Its text
		// must begin with the title, a CRLF and the joke body.
		click(a, R.id.sharebutton1);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.startsWith(title + "\r\n" + text(a, R.id.joketext)));
	}

	/**
	 * AUTOINCREMENT gives the rows ids 1 to count, with title 笑话i and body 第i个笑话的内容, so the paging
	 * test can derive the body from the title's number. mkdirs is needed because setUp only
	 * deleted the file and the folder may not exist yet.
	 */
	private void jokes(int count) {
		jokeDb.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(jokeDb, null);
		db.execSQL("CREATE TABLE tb_joke(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, joketext TEXT)");
		for (int i = 1; i <= count; i++) {
			ContentValues row = new ContentValues();
			row.put("title", "笑话" + i);
			row.put("joketext", "第" + i + "个笑话的内容");
			db.insert("tb_joke", null, row);
		}
		db.close();
	}

	@Test
	public void fewerThanFiveJokesAreAllShown() {
		jokes(3);
		RandomJokeActivity a = open().get();
		// With three rows the counter's total is 3, not 5, so the number drawn is capped at the
		// table size.
		assertEquals("1/3", text(a, R.id.textView2));
		click(a, R.id.button4);
		click(a, R.id.button4);
		assertEquals("3/3", text(a, R.id.textView2));
		assertTrue(text(a, R.id.joketitle).startsWith("笑话"));
	}

	@Test
	public void missingJokeDbOffersDownloadAndTheReopenedScreenShowsJokes() throws Exception {
		RandomJokeActivity a = open().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("开心片刻笑话题库已丢失，是否重新下载？",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 暂不下载
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());

		// The web service is started only after the first dialog has been dismissed, because only
		// the download path uses it.
		WebStandIn.start();
		open();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下载笑话", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The negative button asks for the download by starting a service. Robolectric only
		// records started services, so the test builds NotesService itself from that same intent
		// and sends it one start command.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("http://www.quizdata.example/apk/Question.zip", service.getStringExtra("AppUrl"));
		Robolectric.buildService(NotesService.class, service).create().startCommand(0, 1);
		// Polls at most 60 × 500 ms = 30 s until the download clears AppUtils.downloading. It then
		// idles the looper to run what the download posted back.
		for (int i = 0; i < 60 && AppUtils.downloading; i++)
			Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		// The user opens 随机笑话 again once the download is over.
		assertTrue(jokeDb.exists());
		// A fresh launch reads the downloaded joke.db; the "1/5" counter shows that the downloaded
		// table holds at least five jokes.
		a = open().get();
		assertEquals("1/5", text(a, R.id.textView2));
		assertTrue(text(a, R.id.joketitle).length() > 0);
	}
}
