/*
 * Exercises the question-bank update screen against WebStandIn. setUp puts the app on Wi-Fi and
 * points external storage at the folder the chapter-practice code reads. It copies the two shipped
 * banks there from assets, deletes the update image and starts the server. Each test opens the
 * screen and clicks the online update through updateLocal, which pumps the main looper until the
 * log reports an end; it then reads the bank back with rows. The cases are: the new chapter and
 * its display in chapter practice, a fresh install, a repeated run, a device out of free updates,
 * and the remaining buttons.
 */
package middle.school.Question;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import middle.school.MajorAction.ChapterInfoDisplayActivity;
import middle.school.MajorAction.ChapterTestPaper;
import webstandin.WebStandIn;

/** 题库更新 (UpdateQuestion_Activity) for an unregistered user, against the web stand-in's makexml/ data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateQuestionActivityTest {
	/**
	 * The bank that the update writes to and that every rows query reads.
	 */
	private static final String BANK = "middleschool1_1.db";
	/**
	 * The chapter name the server offers; both the log and tb_chapter_title are matched against
	 * it.
	 */
	private static final String CHAPTER = "古诗词诵读（网络更新）";
	private Application app;
	/**
	 * Set in setUp from QuestionUtils and replaced by the fresh-install test with AppUtils'
	 * folder. rows always opens BANK inside whichever folder is current.
	 */
	private File questionDir;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// On Wi-Fi: on mobile data the update asks for the system proxy, which Robolectric has none of.
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Chapter practice's image folder is fixed once per sandbox, while Robolectric gives every
		// test a new external storage: point the storage at that folder so the app's classes agree.
		Field f = Class.forName("middle.school.MajorAction.QuestionUtils").getDeclaredField("IMAGE_DIR");
		f.setAccessible(true);
		questionDir = new File((String) f.get(null)).getParentFile();
		ShadowEnvironment.setExternalStorageDirectory(questionDir.getParentFile().toPath());
		questionDir.mkdirs();
		// The banks as the app copies them from its assets when they are first opened.
		for (String name : new String[] { BANK, "middleschool1_2.db" }) {
			// Copying both banks gives every test the same start, with two chapters in BANK,
			// whatever an earlier test wrote.
			try (InputStream in = app.getAssets().open(name);
					OutputStream out = new FileOutputStream(new File(questionDir, name))) {
				in.transferTo(out);
			}
		}
		// With the image deleted, the first test can only find it if the update downloads it, not
		// because an old copy was left behind.
		new File(questionDir, "image/update/m1_1_taishan.png").delete();
		WebStandIn.start();
	}

	/** Opened as the home screen's and grade lists' icon_update open it. */
	private UpdateQuestion_Activity open() {
		Intent intent = new Intent(app, UpdateQuestion_Activity.class).putExtra("flag", 0);
		UpdateQuestion_Activity update = Robolectric.buildActivity(UpdateQuestion_Activity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return update;
	}

	/** Clicks 在线更新 and waits (at most 60 s) for the end of the update log. */
	private static String updateLocal(UpdateQuestion_Activity update) throws InterruptedException {
		// Log lines reach the TextView only when the main looper is idled. The loop therefore
		// alternates idling with short sleeps. It stops at the completion marker or at any text
		// containing the apology wording, and after 60 s it fails with the log so far.
		update.findViewById(R.id.updatalocal).performClick();
		TextView log = (TextView) update.findViewById(R.id.updataview);
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			String text = log.getText().toString();
			if (text.contains("当前更新题库完成") || text.contains("对不起"))
				return text;
			Thread.sleep(20);
		}
		throw new AssertionError("no end of update: " + log.getText());
	}

	/**
	 * Opens BANK read-only for each query and joins each row's columns with '|'. For example, id 3
	 * and its name read 3|name, and a null column appears as the text null.
	 */
	private List<String> rows(String sql, String... args) {
		List<String> rows = new ArrayList<>();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(questionDir, BANK).getPath(), null,
				SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				StringBuilder row = new StringBuilder();
				for (int i = 0; i < c.getColumnCount(); i++)
					row.append(i > 0 ? "|" : "").append(c.getString(i));
				rows.add(row.toString());
			}
		}
		return rows;
	}

	@Test
	public void onlineUpdateAddsTheNewChapterWhichChapterPracticeThenShows() throws Exception {
		UpdateQuestion_Activity update = open();
		// The tips file is stored in GBK, so it is decoded with that charset before being compared
		// with the text the screen shows.
		String tips = new String(Files.readAllBytes(
				new File("src/main/assets/updateText.txt").toPath()), Charset.forName("GBK"));
		assertEquals(tips, ((TextView) update.findViewById(R.id.texttips)).getText().toString());

		String log = updateLocal(update);
		// Only the start of the log is fixed: the opening line, the first chapter being updated
		// and completed, then the next chapter begun. Lines are separated by CRLF.
		assertTrue(log, log.startsWith("程序正在更新题库中，请等待........\r\n正在更新：" + CHAPTER + "\r\n更新：("
				+ CHAPTER + ") 完成！\r\n正在更新：集合与函数（网络更新）"));
		assertEquals(100, ((ProgressBar) update.findViewById(R.id.ProgressBar01)).getProgress());

		// The new chapter takes id 3, after the two shipped chapters.
		assertEquals(List.of("3|" + CHAPTER), rows("select id, ChapterName from tb_chapter_title where id = 3"));
		// PageId|Type|ChildList|IfImage|iwarehouse|ierror|Score of the new chapter's rows
		assertEquals(List.of("1|1||1|0|0|2", "2|4||0|0|0|1", "3|6|true|0|0|0|6", "4|3||0|0|0|2"),
				rows("select PageId, Type, ChildList, IfImage, iwarehouse, ierror, Score from super_question"
						+ " where ichapter = 3 order by id"));
		// Both child rows carry SuperPageId 3, which matches super row PageId 3, the only row
		// above whose ChildList is true.
		assertEquals(List.of("1|1|D|Child|3", "2|5|写出了渔翁不畏严寒、孤独清高的形象。|Child|3"),
				rows("select PageId, Type, Answer, ChildList, SuperPageId from child_question where ichapter = 3 order by id"));
		File image = new File(questionDir, "image/update/m1_1_taishan.png");
		byte[] png = Files.readAllBytes(image.toPath());
		// The first four bytes must be the PNG signature, which shows that a real image file was
		// written.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, java.util.Arrays.copyOf(png, 4));

		// Chapter practice lists the new chapter and shows its first question with the image.
		Intent chapters = new Intent(app, ChapterInfoDisplayActivity.class).putExtra("flag", BANK);
		ChapterInfoDisplayActivity list = Robolectric.buildActivity(ChapterInfoDisplayActivity.class, chapters).setup().get();
		// The chapter screen sets its ListView as the content root, so the list is the first child
		// of android.R.id.content.
		ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, listView.getAdapter().getCount());
		// getView builds the row straight from the adapter, without laying out the list.
		View row = listView.getAdapter().getView(2, null, listView);
		assertEquals("第3卷    " + CHAPTER, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		listView.performItemClick(row, 2, 2);
		Intent paper = shadowOf(list).getNextStartedActivity();
		// Clicking position 2 must pass chapter_id 3, the id stored in tb_chapter_title.
		assertEquals(3, paper.getIntExtra("chapter_id", 0));
		ChapterTestPaper test = Robolectric.buildActivity(ChapterTestPaper.class, paper).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/6", ((TextView) test.findViewById(R.id.textView2)).getText().toString());
		Spanned question = (Spanned) ((TextView) test.findViewById(R.id.textView1)).getText();
		assertTrue(question.toString(), question.toString().startsWith("1.看下图（山峰示意图）。"));
		ImageSpan[] images = question.getSpans(0, question.length(), ImageSpan.class);
		// The span keeps the path relative to the image folder. Its drawable must load from the
		// downloaded file and be wider than one pixel.
		assertEquals("/update/m1_1_taishan.png", images[0].getSource());
		assertNotNull(images[0].getDrawable());
		assertTrue(images[0].getDrawable().getIntrinsicWidth() > 1);
	}

	@Test
	public void anUpdateOnAFreshInstallKeepsTheShippedChapters() throws Exception {
		// A fresh install: no bank yet in the folder where AppUtils copies the shipped ones.
		Field f = AppUtils.class.getDeclaredField("questionDir");
		f.setAccessible(true);
		questionDir = new File((String) f.get(null));
		ShadowEnvironment.setExternalStorageDirectory(questionDir.getParentFile().toPath());
		new File(questionDir, BANK).delete();
		new File(questionDir, "middleschool1_2.db").delete();
		updateLocal(open());
		// The two shipped chapters keep ids 1 and 2 with their 8 and 7 questions, and the new
		// chapter adds 4 questions.
		assertEquals(List.of("1|第一单元 现代诗歌", "2|第二单元 古代散文", "3|" + CHAPTER),
				rows("select id, ChapterName from tb_chapter_title order by id"));
		assertEquals(List.of("1|8", "2|7", "3|4"),
				rows("select ichapter, count(*) from super_question group by ichapter order by ichapter"));
	}

	@Test
	public void aSecondRunSkipsTheChapterTheBankHas() throws Exception {
		// The first run adds the chapter. The second run must find it in the bank, log that it is
		// already done, start no chapter, and leave one title row, four super rows and two child
		// rows for chapter 3.
		updateLocal(open());
		String log = updateLocal(open());
		assertTrue(log, log.contains("该题库：" + CHAPTER + "已经更新完成！\r\n"));
		assertFalse(log, log.contains("正在更新："));
		assertEquals(List.of("1"), rows("select count(*) from tb_chapter_title where ChapterName = ?", CHAPTER));
		assertEquals(List.of("4"), rows("select count(*) from super_question where ichapter = 3"));
		assertEquals(List.of("2"), rows("select count(*) from child_question where ichapter = 3"));
	}

	@Test
	public void aDeviceThatUsedItsFreeUpdatesIsRefused() throws Exception {
		UpdateQuestion_Activity update = open();
		// deviceId is read from the opened screen, so the server's counter is set for the same id
		// the update sends. FREE_UPDATES uses up the allowance before the click.
		WebStandIn.setUpdatesUsed(update.deviceId, WebStandIn.FREE_UPDATES);
		String log = updateLocal(update);
		assertTrue(log, log.endsWith("对不起，您还不是注册用户，非注册用户只能更新30次题库，请联系相关人员注册后进行后更好的题库测试，祝学习愉快！\r\n"));
		// Only the two shipped chapters remain, so the refused update wrote nothing.
		assertEquals(List.of("2"), rows("select count(*) from tb_chapter_title"));
	}

	@Test
	public void updateAllIsForMembersAndTheOtherButtonsGoWhereTheySay() {
		UpdateQuestion_Activity update = open();
		// For an unregistered user, this button only shows a dialog.
		update.findViewById(R.id.updataall).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
		assertEquals("对不起，您还未注册成终身用户，不能更新所有题库，请您注册！", shadowOf(dialog).getMessage().toString());
		// The positive button is the decline choice; the negative button leads to the help screen.
		assertEquals("暂不注册", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Help_Activity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());

		update.findViewById(R.id.updataall).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Declining only closes the dialog and leaves the log empty.
		assertFalse(dialog.isShowing());
		assertEquals("", ((TextView) update.findViewById(R.id.updataview)).getText().toString());

		update.findViewById(R.id.registerhelp).performClick();
		assertEquals(Help_Activity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
		update.findViewById(R.id.netregister).performClick();
		// This button also finishes the screen, so the back button is tested on a freshly opened
		// one.
		assertEquals(Checks_Activity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
		assertTrue(update.isFinishing());

		update = open();
		update.findViewById(R.id.backbutton).performClick();
		assertTrue(update.isFinishing());
	}
}
