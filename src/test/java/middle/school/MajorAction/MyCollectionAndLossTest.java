/*
 * Tests the collection and wrong-answer review screens by first producing their data through the
 * real flows, then opening each screen through QuestionMain. Sequential practice collects
 * questions, and the timed exam records wrong answers. column reads flags straight from the
 * per-test bank copy to confirm what collecting, uncollecting and deleting wrote. The empty-list
 * and over-a-hundred cases start from the bank as copied or seed it with SQL before opening the
 * screens. Every tap helper idles the main looper so that dialogs and toasts are in place before
 * assertions.
 */
package middle.school.MajorAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import com.tencent.tauth.Tencent;

import middle.school.Question.Help_Activity;
import middle.school.Question.MiddleMainActivity;
import middle.school.Question.QuestionMain;
import middle.school.Question.R;

/**
 * 我的收藏 and 我的错题 (QuestionMain's options 5 and 6) on the shipped bank middleschool1_1.db:
 * question 2 is single choice (answer A), question 5 true/false (answer 对).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionAndLossTest {
	private static final String BANK = "middleschool1_1.db";
	private Application app;
	private File bankFile;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		MiddleMainActivity.tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", app);
		bankFile = ShippedBank.copy(app, BANK);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps option rootId on QuestionMain for the bank and opens the screen it starts. */
	private <T extends Activity> T fromMenu(int rootId, Class<T> screen) {
		// A new menu is built on every call, so the review screen reloads its list from the bank
		// each time; the repeat visits below depend on this to see changes.
		QuestionMain menu = Robolectric.buildActivity(QuestionMain.class,
				new Intent(app, QuestionMain.class).putExtra("flag", BANK)).setup().get();
		click(menu, rootId);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return a;
	}

	/**
	 * column is put into the query text as a column name, not bound as a value. Try-with-resources
	 * closes the cursor, and finally closes the database even when the row is missing.
	 */
	private int column(int id, String column) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(bankFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select " + column + " from super_question where id = ?",
				new String[] { String.valueOf(id) })) {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			db.close();
		}
	}

	@Test
	public void collectedInSequentialPracticeIsListedUntilUncollected() {
		// Sequential practice from question 2: collect 2 and 5.
		SequentialTestActivity seq = Robolectric.buildActivity(SequentialTestActivity.class,
				new Intent(app, SequentialTestActivity.class).putExtra("flag", BANK)).setup().get();
		idle();
		// Sequential practice opens with a dialog asking where to start; entering 2 starts at
		// question 2.
		AlertDialog from = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) from.findViewById(R.id.username_edit)).setText("2");
		from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Collect question 2, step three times to reach question 5, then collect that one too.
		click(seq, R.id.button3);
		for (int i = 0; i < 3; i++)
			click(seq, R.id.button4);
		click(seq, R.id.button3);
		assertEquals("题库收藏成功！", ShadowToast.getTextOfLatestToast());

		MyCollectionActivity a = fromMenu(R.id.root5, MyCollectionActivity.class);
		// The collected questions are listed by id: question 2 first, then question 5.
		assertEquals("1/2", text(a, R.id.textView2));
		assertTrue(text(a, R.id.textView1).contains("轻轻的我走了"));
		assertEquals("取消收藏", text(a, R.id.button3));
		// The search button stays hidden until the answer is shown.
		assertEquals(View.GONE, a.findViewById(R.id.searchButton).getVisibility());
		click(a, R.id.radioButton2); // B is wrong
		assertEquals(Color.RED, ((ColorDrawable) a.optionB.getBackground()).getColor());
		click(a, R.id.button2); // 显示答案 checks A
		assertTrue(((RadioButton) a.findViewById(R.id.radioButton1)).isChecked());
		assertEquals(View.VISIBLE, a.findViewById(R.id.searchButton).getVisibility());
		click(a, R.id.searchButton);
		Intent search = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		assertEquals("《再别康桥》中“轻轻的我走了”的下一句是：", search.getStringExtra(SearchManager.QUERY));
		click(a, R.id.feedbackbutton);
		assertEquals("mqqwpa", shadowOf(a).getNextStartedActivity().getData().getScheme());
		click(a, R.id.sharebutton1);
		// The share intent is a chooser; its EXTRA_INTENT is the send intent, whose text holds the
		// question and its options.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("A.正如我轻轻的来"));

		click(a, R.id.button4);
		assertEquals("2/2", text(a, R.id.textView2));
		assertEquals("对", text(a, R.id.radioButton1));
		click(a, R.id.button4);
		assertEquals("已经是最后一题！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.button1);
		assertEquals("1/2", text(a, R.id.textView2));
		// On this screen button3 uncollects, which sets iwarehouse for question 2 back to 0.
		click(a, R.id.button3);
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, column(2, "iwarehouse"));

		// Next visit: only question 5 is left.
		a = fromMenu(R.id.root5, MyCollectionActivity.class);
		assertEquals("1/1", text(a, R.id.textView2));
		assertTrue(text(a, R.id.textView1).contains("是徐志摩的作品"));
	}

	@Test
	public void answeredWrongInAnExamIsListedUntilDeleted() throws Exception {
		// The timed exam: B for question 2 and 错 for question 5, then 交卷.
		SimulatingTestActivity exam = Robolectric.buildActivity(SimulatingTestActivity.class,
				new Intent(app, SimulatingTestActivity.class).putExtra("flag", BANK)).setup().get();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		idle();
		// The title changes only once the exam's timer ticks, so this loop polls with real sleeps
		// for up to 5 s.
		long end = System.currentTimeMillis() + 5000;
		while (!text(exam, R.id.titlebar_title).startsWith("剩余时间") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			idle();
		}
		// Matching on the question text lets the loop pick out the two target questions whatever
		// order the exam presents them in. Each gets B, which is wrong for both, and every other
		// question is left blank.
		for (int i = 1; i <= 17; i++) {
			String q = text(exam, R.id.textView1);
			if (q.contains("轻轻的我走了") || q.contains("是徐志摩的作品"))
				click(exam, R.id.CheckBoxB);
			click(exam, R.id.button4);
		}
		click(exam, R.id.handbutton);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		idle();
		assertEquals(ResultActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());

		// Both wrong answers are listed, with question 2 first.
		MyLossActivity a = fromMenu(R.id.root6, MyLossActivity.class);
		assertEquals("1/2", text(a, R.id.textView2));
		assertTrue(text(a, R.id.textView1).contains("轻轻的我走了"));
		assertEquals("删除此题", text(a, R.id.button3));
		click(a, R.id.radioButton1); // A is right
		assertEquals(Color.GREEN, ((ColorDrawable) a.optionA.getBackground()).getColor());
		click(a, R.id.button1);
		assertEquals("已经是第一题！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.button2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.feedbackbutton).getVisibility());
		click(a, R.id.searchButton);
		assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(a).getNextStartedActivity().getAction());
		click(a, R.id.feedbackbutton);
		assertEquals("mqqwpa", shadowOf(a).getNextStartedActivity().getData().getScheme());
		click(a, R.id.sharebutton2); // the platform sheet
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing() && sheet.findViewById(R.id.gridView) != null);
		sheet.dismiss();
		// Here button3 removes the question from the wrong-answer list by setting its ierror to 0.
		// The list already loaded still goes on to question 5.
		click(a, R.id.button3);
		assertEquals("错题删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, column(2, "ierror"));
		click(a, R.id.button4);
		assertEquals("2/2", text(a, R.id.textView2));
		click(a, R.id.button2); // the answer 对
		assertTrue(((RadioButton) a.findViewById(R.id.radioButton1)).isChecked());

		a = fromMenu(R.id.root6, MyLossActivity.class);
		assertEquals("1/1", text(a, R.id.textView2));
		assertTrue(text(a, R.id.textView1).contains("是徐志摩的作品"));
		click(a, R.id.sharebutton1);
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("是徐志摩的作品"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void emptyListsSayItAndCloseOnConfirmOrBack() {
		// Parallel arrays: the empty-list message, the menu option and the screen class, first for
		// collections and then for wrong answers.
		String[] messages = { "暂无收藏数据！", "暂无错题数据！" };
		int[] options = { R.id.root5, R.id.root6 };
		Class[] screens = { MyCollectionActivity.class, MyLossActivity.class };
		for (int i = 0; i < 2; i++) {
			Activity a = fromMenu(options[i], (Class<Activity>) screens[i]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(messages[i], shadowOf(dialog).getMessage().toString());
			// With no data, the position counter stays empty.
			assertEquals("", text(a, R.id.textView2));
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确认
			idle();
			assertTrue(a.isFinishing());

			a = fromMenu(options[i], (Class<Activity>) screens[i]);
			// cancel plays the part of Back; it closes the screen just as the positive button did.
			ShadowAlertDialog.getLatestAlertDialog().cancel(); // Back
			idle();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void moreThanAHundredAskAnUnregisteredUserToRegister() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(bankFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// 101 copies of question 1, each with iwarehouse and ierror set to 1, push both lists past
		// one hundred entries and bring up the registration dialog.
		for (int i = 0; i < 101; i++)
			db.execSQL("insert into super_question(PageId, Type, Text, A, B, C, D, Answer, Explain, ChildList, IfImage, "
					+ "ichapter, ititle, iwarehouse, ierror, Score) select PageId, Type, Text, A, B, C, D, Answer, Explain, "
					+ "ChildList, IfImage, ichapter, ititle, 1, 1, Score from super_question where id = 1");
		db.close();

		Activity a = fromMenu(R.id.root5, MyCollectionActivity.class);
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(gate).getMessage().toString().contains("注册"));
		// The whole list of 101 still loads behind the dialog.
		assertEquals("1/101", text(a, R.id.textView2));
		gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 注册帮助
		idle();
		assertEquals(Help_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		a = fromMenu(R.id.root6, MyLossActivity.class);
		// On the wrong-answer screen, the positive choice also closes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 暂不使用
		idle();
		assertTrue(a.isFinishing());
	}
}
