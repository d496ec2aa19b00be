/*
 * Drives SimulatingTestActivity under Robolectric against a fresh copy of the shipped bank. setUp
 * copies the bank, open builds the screen with the bank name as extra "flag", start confirms the
 * opening dialog and waits for the countdown, and submit confirms 交卷. Helpers idle the main looper
 * after each click so posted UI work has run before any assertion. Results are read from the
 * ResultActivity intent extras and, for marked questions, straight from the super_question table
 * in the copied file.
 */
package middle.school.MajorAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.R;

/**
 * The simulated exam (QuestionMain's 模拟测试) on the shipped bank middleschool1_1.db: 15 questions
 * (types 1 to 7, question 9 a reading question with two children), 17 entries in random order.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatingTestActivityTest {
	static final String BANK = "middleschool1_1.db";
	private Application app;
	private File bankFile;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Kept so ierror can read back what the screen wrote into this copy after grading.
		bankFile = ShippedBank.copy(app, BANK);
	}

	static void idle() {
		// Runs every task queued on Robolectric's paused main looper. Without it, posted UI
		// updates, toasts and dialogs would not exist yet when the test checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until cond holds (timer ticks come from the Timer thread). */
	static boolean waitFor(BooleanSupplier cond, long millis) throws InterruptedException {
		// Polls every 50 ms until the deadline. The idle and check after the loop give cond one
		// last chance, so a condition that turns true right at the deadline still returns true.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			if (cond.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		idle();
		return cond.getAsBoolean();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void click(View root, int id) {
		// Idles after the click so the handler's posted effects are visible to the next assertion.
		root.findViewById(id).performClick();
		idle();
	}

	/**
	 * Unlike click, this only sets the field's text and does not idle the looper.
	 */
	static void type(View root, int id, String s) {
		((EditText) root.findViewById(id)).setText(s);
	}

	/**
	 * Reads one integer column of the super_question row with the given id from the bank, opened
	 * read-only. The column name is pasted into the SQL, so it must be a literal column name,
	 * while the id is bound as a parameter. An id with no row makes getInt throw rather than
	 * return a default.
	 */
	static int ierror(File bank, int id, String column) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(bank.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select " + column + " from super_question where id = ?",
				new String[] { String.valueOf(id) })) {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			// Closed in finally, after try-with-resources has closed the cursor, even when the
			// query throws.
			db.close();
		}
	}

	/** Opens the screen as QuestionMain does (flag = the bank) and returns its controller. */
	private ActivityController<SimulatingTestActivity> open(String bank) {
		Intent intent = new Intent(app, SimulatingTestActivity.class).putExtra("flag", bank);
		ActivityController<SimulatingTestActivity> c = Robolectric.buildActivity(SimulatingTestActivity.class, intent)
				.setup();
		// Lets the start dialog shown during setup appear, so ShadowDialog.getLatestDialog finds
		// it.
		idle();
		return c;
	}

	/** Presses 开始考试 on the start dialog and waits for the first countdown tick. */
	private SimulatingTestActivity start(ActivityController<SimulatingTestActivity> c) throws Exception {
		// The latest dialog is the start dialog that open left showing, and its confirm button
		// begins the exam.
		Dialog ship = ShadowDialog.getLatestDialog();
		ship.findViewById(R.id.confirm).performClick();
		idle();
		SimulatingTestActivity a = c.get();
		// The title reads 剩余时间：59:… only after the first tick of the 60-minute clock, so this
		// proves the timer runs. Five seconds allow for the tick arriving off the main thread.
		assertTrue(waitFor(() -> text(a.getWindow().getDecorView(), R.id.titlebar_title).startsWith("剩余时间：59:"), 5000));
		return a;
	}

	private static void submit(SimulatingTestActivity a) {
		click(a.getWindow().getDecorView(), R.id.handbutton);
		// The latest alert dialog is the confirmation raised by handbutton.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否交卷", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		// Lets grading run and ResultActivity start before the caller reads the started intent.
		idle();
	}

	/**
	 * Answers part of the paper, whatever order it comes in, and submits. By hand:
	 * total = all points but the reading question's 6 (40) less the answered essay's 5 = 35;
	 * earned: q1 A 2 + q3 ABD 3 + q4 戴望舒|丁香 2 + child (1) A 3 + q7 "凄凄惨惨切切" 4 of 6 characters
	 * right at 2/6 each = 11.33, so 100 * 11.33 / 35 = 32 分. 已答 = q1 q2 q3 q4 q5 q6 + 6 characters
	 * of q7 + child (1) = 13; 未答 = 17 + (6 - 1) - 13 - 1 reading = 8 (q8, child (2), q10-q15);
	 * 答对 = 4 + 4 characters = 8. q2 (B for A) and q5 (错 for 对) are wrong: ierror = 1.
	 */
	@Test
	public void aPartlyAnsweredPaperIsGradedAndTheWrongOnesMarked() throws Exception {
		ActivityController<SimulatingTestActivity> c = open(BANK);
		// The start dialog is up as soon as the screen opens, before any question is shown.
		Dialog ship = ShadowDialog.getLatestDialog();
		assertEquals("温馨提示您：", text(ship.getWindow().getDecorView(), R.id.title));
		assertTrue(text(ship.getWindow().getDecorView(), R.id.message).contains("60分钟"));
		SimulatingTestActivity a = start(c);
		View v = a.getWindow().getDecorView();
		// The counter shows position over total, and the bank yields 17 entries.
		assertEquals("1/17", text(v, R.id.textView2));
		// button1 goes back one entry, so on the first entry it only toasts.
		click(v, R.id.button1);
		assertEquals("已经是第一题！", ShadowToast.getTextOfLatestToast());

		// The order is random, so each entry is recognised by a fragment of its text rather than
		// by position. This keeps the expected totals independent of the order.
		for (int i = 1; i <= 17; i++) {
			String q = text(v, R.id.textView1);
			if (q.contains("沁园春·长沙》的作者")) {
				click(v, R.id.CheckBoxB);
				click(v, R.id.CheckBoxA); // single choice: A clears B
				assertTrue(!((CheckBox) v.findViewById(R.id.CheckBoxB)).isChecked());
				click(v, R.id.button2); // 收藏此题
				assertEquals("题库收藏成功！", ShadowToast.getTextOfLatestToast());
			} else if (q.contains("轻轻的我走了")) {
				click(v, R.id.CheckBoxB);
			} else if (q.contains("新月派")) {
				click(v, R.id.CheckBoxA);
				click(v, R.id.CheckBoxB);
				click(v, R.id.CheckBoxD);
			} else if (q.contains("《雨巷》")) {
				// The 《雨巷》 question shows two blanks, editText1 and editText2, and hides the
				// third.
				assertEquals(View.VISIBLE, v.findViewById(R.id.editText2).getVisibility());
				assertEquals(View.GONE, v.findViewById(R.id.editText3).getVisibility());
				type(v, R.id.editText1, "戴望舒");
				type(v, R.id.editText2, "丁香");
			} else if (q.contains("是徐志摩的作品")) {
				// On a true/false question option A reads 对, so clicking B answers 错.
				assertEquals("对", text(v, R.id.textA));
				click(v, R.id.CheckBoxB); // 错
			} else if (q.contains("上阕写景")) {
				type(v, R.id.editText1, "由远及近，写湘江秋景。");
			} else if (q.contains("寻寻觅觅")) {
				type(v, R.id.editText1, "凄凄惨惨切切");
			} else if (q.contains("“布衣”在文中")) {
				assertTrue(q.startsWith("(1)"));
				click(v, R.id.CheckBoxA);
			}
			// button4 moves to the next entry. It is skipped on the last pass so the 已经是最后一题 toast
			// comes from the explicit click below.
			if (i < 17)
				click(v, R.id.button4);
		}
		assertEquals("17/17", text(v, R.id.textView2));
		click(v, R.id.button4);
		assertEquals("已经是最后一题！", ShadowToast.getTextOfLatestToast());

		// 未做题目: 9 entries answered (the reading question counts once shown), a tap jumps there.
		click(v, R.id.button3);
		AlertDialog grid = ShadowAlertDialog.getLatestAlertDialog();
		GridView cells = grid.findViewById(R.id.gridView1);
		assertEquals(View.GONE, grid.findViewById(R.id.state1).getVisibility());
		int answered = 0;
		// An answered cell is recognised by its background colour. The expected 9 are q1 to q7,
		// child (1) and the reading question itself.
		int answeredColour = app.getResources().getColor(R.color.select_answered, null);
		for (int i = 0; i < 17; i++) {
			// Each cell is built from the adapter, so the count does not depend on which cells are
			// laid out on screen.
			View cell = cells.getAdapter().getView(i, null, cells);
			assertEquals(String.valueOf(i + 1), text(cell, R.id.textView1));
			if (((ColorDrawable) cell.findViewById(R.id.textView1).getBackground()).getColor() == answeredColour)
				answered++;
		}
		assertEquals(9, answered);
		// Tapping cell 0 jumps to entry 1 and closes the grid.
		cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
		idle();
		assertEquals("1/17", text(v, R.id.textView2));
		assertTrue(!grid.isShowing());

		submit(a);
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(13, result.getIntExtra("yida", -1));
		assertEquals(8, result.getIntExtra("weida", -1));
		assertEquals(8, result.getIntExtra("dadui", -1));
		assertEquals(32, result.getIntExtra("fenshu", -1));
		assertEquals("模拟测试", result.getStringExtra("type"));
		// The time-out test below sees 0 here. A value above 3500 after a few seconds therefore
		// fits remaining seconds of the 3600-second hour.
		assertTrue(result.getIntExtra("time", -1) > 3500);
		assertTrue(a.isFinishing());

		// Only the two wrong answers, q2 and q5, are marked; questions left unanswered keep 0.
		for (int id = 1; id <= 15; id++)
			assertEquals("ierror of " + id, id == 2 || id == 5 ? 1 : 0, ierror(bankFile, id, "ierror"));
		// q1 was collected with 收藏此题 during the exam, which shows up as iwarehouse on row 1.
		assertEquals(1, ierror(bankFile, 1, "iwarehouse"));
	}

	/**
	 * A char-by-char answer shares the question's 2 points among the key's characters: "不积" for
	 * the 10 of "不积小流，无以成江海" earns 0.4 of a total of 40, so 1 分.
	 */
	@Test
	public void aShortCharByCharAnswerEarnsOnlyItsCharacters() throws Exception {
		SimulatingTestActivity a = start(open(BANK));
		View v = a.getWindow().getDecorView();
		// Every entry is passed with next, and only the 不积跬步 question gets an answer.
		for (int i = 1; i <= 17; i++) {
			if (text(v, R.id.textView1).contains("不积跬步"))
				type(v, R.id.editText1, "不积");
			click(v, R.id.button4);
		}
		submit(a);
		// No essay is answered, so the total keeps all 40 points, unlike the 35 of the partly
		// answered test: 100 * 0.4 / 40 = 1.
		assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("fenshu", -1));
	}

	/** Time-out grades the paper once; leaving with 结束 or after 交卷 leaves no later result. */
	@Test
	public void theTimeOutSubmitsAndLeavingStopsTheClock() throws Exception {
		ActivityController<SimulatingTestActivity> c = open(BANK);
		SimulatingTestActivity a = start(c);
		// The field is written directly to skip almost the whole hour. With two seconds left, the
		// 5-second wait covers the last ticks.
		a.remainingSeconds = 2; // two seconds left of the hour
		assertTrue(waitFor(a::isFinishing, 5000));
		assertEquals("剩余时间：00:00", text(a.getWindow().getDecorView(), R.id.titlebar_title));
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(0, result.getIntExtra("time", -1));
		assertEquals(0, result.getIntExtra("yida", -1));
		// With nothing answered, 未答 is the 17 entries less the reading question: 16.
		assertEquals(16, result.getIntExtra("weida", -1));
		assertEquals(0, result.getIntExtra("fenshu", -1));

		// 结束 from Back: the screen goes, its clock with it.
		c = open(BANK);
		a = start(c);
		// Back does not leave at once but asks 是否结束考试？, and 继续 keeps the screen.
		a.onBackPressed();
		idle();
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否结束考试？", shadowOf(back).getMessage().toString());
		back.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 继续
		idle();
		assertTrue(!a.isFinishing());
		a.onBackPressed();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 结束
		idle();
		assertTrue(a.isFinishing());
		// The activity is destroyed and then the clock is rewound to 2 s. After 3 s, no
		// ResultActivity intent may appear, which shows no tick outlives the screen.
		c.pause().stop().destroy();
		a.remainingSeconds = 2;
		Thread.sleep(3000);
		idle();
		assertNull(shadowOf(a).getNextStartedActivity());

		// 交卷: one result only.
		c = open(BANK);
		a = start(c);
		submit(a);
		// Reading the intent consumes it, so the null below proves the timer never submitted a
		// second time.
		assertEquals(ResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		c.pause().stop().destroy();
		a.remainingSeconds = 2;
		Thread.sleep(3000);
		idle();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** Back on the start dialog closes the screen; an empty bank only warns. */
	@Test
	public void aCancelledStartAndAnEmptyBankLeaveTheScreen() throws Exception {
		SimulatingTestActivity a = open(BANK).get();
		// Cancelling the start dialog stands for Back on it.
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertTrue(a.isFinishing());

		// A bank with both tables but no rows, written next to the shipped copy so the screen
		// finds it by name.
		File empty = new File(bankFile.getParentFile(), "middleschool1_9.db");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(empty, null);
		db.execSQL(QuestionDao.CREATE_SUPER_QUESTION_TABLE);
		db.execSQL(QuestionDao.CREATE_CHILD_QUESTION_TABLE);
		db.close();
		a = open("middleschool1_9.db").get();
		// Confirming starts loading the bank. With zero rows, it raises the 题库数据为零 warning instead
		// of showing a question.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		idle();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(warning).getMessage().toString().startsWith("题库数据为零"));
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());
	}
}
