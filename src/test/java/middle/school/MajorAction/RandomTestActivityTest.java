/*
 * Robolectric tests for random practice. The screen asks 随机练习题量 for a count, draws that many
 * top-level questions from the bank named in the "flag" extra, and lists them with each parent's
 * child questions after it. open() answers the count dialog and answer() gives the right answer
 * for each question type. The tests then page, reveal the answer, search, share, collect and go
 * back. setUp grants the phone-state permission, fills the static MiddleMainActivity.tencentAuth
 * and copies the shipped bank, so collect flags the screen writes can be read back from bankFile.
 */
package middle.school.MajorAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.MiddleMainActivity;
import middle.school.Question.R;

import com.tencent.tauth.Tencent;

/**
 * Random practice on the shipped bank middleschool1_1.db (15 questions; question 9 is a reading
 * question followed by its two children, so a draw holding it shows two entries more).
 */
@RunWith(RobolectricTestRunner.class)
public class RandomTestActivityTest {
	private static final String BANK = "middleschool1_1.db";
	private Application app;
	private File bankFile;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// tencentAuth is a static field, so it is assigned here, before any activity is built.
		MiddleMainActivity.tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", app);
		bankFile = ShippedBank.copy(app, BANK);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen as QuestionMain does and answers 随机练习题量 with count. */
	private RandomTestActivity open(String bank, String count) {
		Intent intent = new Intent(app, RandomTestActivity.class).putExtra("flag", bank);
		RandomTestActivity activity = Robolectric.buildActivity(RandomTestActivity.class, intent).setup().get();
		idle();
		// Once the looper has idled after setup, the latest alert dialog must be the count dialog.
		// Its input field is username_edit, and its positive button starts the draw.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("随机练习题量", shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.username_edit)).setText(count);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return activity;
	}

	private static String text(RandomTestActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(RandomTestActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Answers the question on screen rightly, as a user who knows it would. */
	private static void answer(RandomTestActivity a, ExamQuestion q) {
		// getIndex holds the question type here. Types 1, 2 and 4 are answered by tapping an
		// option and type 6 gets no input. Every other type gets the typed text 答 plus the row id,
		// so the browse-back loop can check that it is restored.
		int type = q.getIndex();
		if (type == 1 || type == 2 || type == 4) {
			// For type 4 a remark of 对 maps to A and anything else to B. Other types take the
			// first character of the remark. Example: remark "ABD" picks A, which is enough for a
			// correct mark.
			String letter = type == 4 ? (q.getRemark().equals("对") ? "A" : "B") : q.getRemark().substring(0, 1);
			// "ABCD".indexOf turns the letter into 0 to 3 to pick the option. A letter outside
			// ABCD gives -1 and an ArrayIndexOutOfBoundsException.
			MyRadioButton option = new MyRadioButton[] { a.optionA, a.optionB, a.optionC, a.optionD }["ABCD".indexOf(letter)];
			option.performClick();
			idle();
			// A correct tap must leave the option in state 3 with a green background.
			assertEquals(3, option.state);
			assertEquals(Color.GREEN, ((ColorDrawable) option.getBackground()).getColor());
		} else if (type != 6) {
			((EditText) a.findViewById(R.id.editText1)).setText("答" + q.getRowId());
		}
	}

	@Test
	public void threeRandomQuestionsAreAnsweredBrowsedAndOneIsCollected() {
		RandomTestActivity a = open(BANK, "3");
		// n counts every shown entry, children included, while drawn collects only entries whose
		// analysis is not "Child". Example: if question 9 is among the three, drawn still holds 3
		// ids but n is 5.
		int n = a.questions.size();
		Set<String> drawn = new HashSet<>();
		for (Object o : a.questions)
			if (!"Child".equals(((ExamQuestion) o).getAnalysis()))
				drawn.add(((ExamQuestion) o).getId());
		assertEquals(3, drawn.size());

		for (int i = 1; i <= n; i++) {
			ExamQuestion q = (ExamQuestion) a.questions.get(i - 1);
			assertEquals(i + "/" + n, text(a, R.id.textView2));
			// HTML tags are stripped and the first four characters of the question text must
			// appear in the view. A stripped text shorter than four characters would make
			// substring throw.
			assertTrue(text(a, R.id.textView1).contains(q.getText().replaceAll("<[^>]*>", "").substring(0, 4)));
			answer(a, q);
			// Pressing next on every entry, the last one included, leaves the last-question toast
			// as the latest.
			click(a, R.id.button4);
		}
		assertEquals("已经是最后一题！", ShadowToast.getTextOfLatestToast());
		// Walking back from n to 2, typed answers of types 3, 5 and 7 are checked before leaving
		// each entry, then the counter must be one lower. The final press at entry 1 must only
		// toast.
		for (int i = n; i > 1; i--) {
			ExamQuestion q = (ExamQuestion) a.questions.get(i - 1);
			int type = q.getIndex();
			if (type == 3 || type == 5 || type == 7) // typed answers come back
				assertEquals("答" + q.getRowId(), text(a, R.id.editText1));
			click(a, R.id.button1);
			assertEquals((i - 1) + "/" + n, text(a, R.id.textView2));
		}
		click(a, R.id.button1);
		assertEquals("已经是第一题！", ShadowToast.getTextOfLatestToast());

		// 显示答案 brings search and customer service; search and both shares start their screens.
		click(a, R.id.button2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.searchButton).getVisibility());
		click(a, R.id.searchButton);
		assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(a).getNextStartedActivity().getAction());
		click(a, R.id.feedbackbutton);
		assertEquals("mqqwpa", shadowOf(a).getNextStartedActivity().getData().getScheme());
		click(a, R.id.sharebutton1);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
		click(a, R.id.sharebutton2); // a screenshot with the fixed text
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("看看下面的试题，朋友你会吗？"));

		// 收藏 stores the collect flag of the first question, and only of it.
		click(a, R.id.button3);
		assertEquals("题库收藏成功！", ShadowToast.getTextOfLatestToast());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(bankFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select id from super_question where iwarehouse = 1", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(((ExamQuestion) a.questions.get(0)).getRowId(), c.getInt(0));
		c.close();
		db.close();

		// Back asks first; 继续 stays (结束 ends the process, so it is not pressed here).
		a.onBackPressed();
		idle();
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否结束练习？", shadowOf(back).getMessage().toString());
		// The positive button is 继续, so the activity must not finish.
		back.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(a.isFinishing());
	}

	@Test
	public void anEmptyAnswerClosesTheScreenAndTooManyGivesTheWholeBank() {
		// An empty count closes the screen without drawing anything.
		assertTrue(open(BANK, "").isFinishing());

		// A count above the bank size is not refused: all 15 questions are drawn, so the counter's
		// total includes the children too.
		RandomTestActivity a = open(BANK, "100");
		assertEquals("1/17", text(a, R.id.textView2)); // 15 questions and the 2 children
		assertFalse(a.isFinishing());
	}

	@Test
	public void anEmptyBankOnlyWarns() {
		// The empty bank lies beside the copied one, with both tables created from QuestionDao's
		// own statements but no rows, so only the row count differs from a real bank.
		File empty = new File(bankFile.getParentFile(), "middleschool1_9.db");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(empty, null);
		db.execSQL(QuestionDao.CREATE_SUPER_QUESTION_TABLE);
		db.execSQL(QuestionDao.CREATE_CHILD_QUESTION_TABLE);
		db.close();

		RandomTestActivity a = open("middleschool1_9.db", "3");
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(warning).getMessage().toString().startsWith("题库数据为零"));
		// open() has already answered the count dialog; the 题库数据为零 warning shows after that, and
		// confirming it closes the screen.
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());
	}
}
