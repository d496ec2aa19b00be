/*
 * Runs chapter practice and type practice end to end in Robolectric, always entering through
 * QuestionMain so the intents each screen builds are checked rather than written by hand. setUp
 * copies the bank fresh for every test. sql changes that copy before a screen opens, to create
 * edge cases: an empty chapter, 51 chapters, a type with no questions, and a three-blank answer.
 * collected reads back what a screen wrote. Every helper builds a screen with setup() and then
 * idles the main looper, so work posted during creation has run before any assertion.
 */
package middle.school.MajorAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;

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

import middle.school.DBDefinition.ExamQuestion;
import middle.school.Question.Help_Activity;
import middle.school.Question.MiddleMainActivity;
import middle.school.Question.QuestionMain;
import middle.school.Question.R;

/**
 * Chapter practice (QuestionMain's 分章测试) and type practice (类型过滤) on the shipped bank
 * middleschool1_1.db: chapter 1 holds questions 1-8, chapter 2 questions 9-15 (9 is the reading
 * question with two children); types 1/2/3/5 have 4/2/2/2 questions.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterAndTypePracticeTest {
	/**
	 * The bank's file name, which is also the flag extra that tells each screen which database to
	 * open; the tests check it is passed on from screen to screen.
	 */
	private static final String BANK = "middleschool1_1.db";
	private Application app;
	/**
	 * Reassigned in every setUp; sql and collected open this file directly, alongside the screens'
	 * own access to it.
	 */
	private File bankFile;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// MiddleMainActivity is never started in these tests, so its static field is filled in
		// directly before any screen is built.
		MiddleMainActivity.tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", app);
		bankFile = ShippedBank.copy(app, BANK);
	}

	private static void idle() {
		// Runs every task due now on the paused main looper, such as posted runnables and dialog
		// callbacks, without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private void sql(String statement, Object... args) {
		// Opens and closes a connection for each statement, so the change is on disk before the
		// next screen reads the bank; args bind to the ? placeholders.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(bankFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(statement, args);
		db.close();
	}

	private int collected(int id) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(bankFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// iwarehouse is 1 once a screen's collect button has marked the row. moveToFirst is not
		// checked, so an id with no row makes getInt throw.
		Cursor c = db.rawQuery("select iwarehouse from super_question where id = ?", new String[] { String.valueOf(id) });
		c.moveToFirst();
		int flag = c.getInt(0);
		c.close();
		db.close();
		return flag;
	}

	/** Taps a QuestionMain option and returns the intent it starts. */
	private Intent fromMenu(int option) {
		// A new menu is built on every call. getNextStartedActivity pops the intent the tap queued
		// without starting it, so callers build the target screen themselves.
		Intent intent = new Intent(app, QuestionMain.class).putExtra("flag", BANK);
		QuestionMain menu = Robolectric.buildActivity(QuestionMain.class, intent).setup().get();
		menu.findViewById(option).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/** The chapter list; rows holds what it shows. */
	private ChapterInfoDisplayActivity chapters() {
		Intent intent = fromMenu(R.id.root3);
		assertEquals(ChapterInfoDisplayActivity.class.getName(), intent.getComponent().getClassName());
		ChapterInfoDisplayActivity a = Robolectric.buildActivity(ChapterInfoDisplayActivity.class, intent).setup().get();
		idle();
		return a;
	}

	private static ListView list(Activity a) {
		// The screen's content view holds the list as its only child, so the list is reached
		// without an id.
		return (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Taps row position of the chapter list and opens the paper with the intent it starts. */
	private static ChapterTestPaper openChapter(ChapterInfoDisplayActivity a, int position) {
		ListView list = list(a);
		// getView inflates a fresh row to pass as the clicked view; performItemClick calls the
		// list's item listener with that position and id 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(ChapterTestPaper.class.getName(), intent.getComponent().getClassName());
		assertEquals(BANK, intent.getStringExtra("flag"));
		ChapterTestPaper p = Robolectric.buildActivity(ChapterTestPaper.class, intent).setup().get();
		idle();
		return p;
	}

	@Test
	public void chapterPracticeShowsOnlyTheChosenChapterAndAnswersAndCollects() {
		ChapterInfoDisplayActivity a = chapters();
		ListView list = list(a);
		// The shipped bank has two chapter titles; each row shows 第N卷, four spaces, then the
		// title.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("第1卷    第一单元 现代诗歌", text(list.getAdapter().getView(0, null, list), android.R.id.text1));
		assertEquals("第2卷    第二单元 古代散文", text(list.getAdapter().getView(1, null, list), android.R.id.text1));

		ChapterTestPaper p = openChapter(a, 0);
		View v = p.getWindow().getDecorView();
		// textView2 shows position/total, and 8 is the number of questions in chapter 1.
		assertEquals("1/8", text(v, R.id.textView2));
		assertTrue(text(v, R.id.textView1).startsWith("1.《沁园春·长沙》"));
		// button1 steps back, so on the first question it only shows a toast.
		click(p, R.id.button1);
		assertEquals("已经是第一题！", ShadowToast.getTextOfLatestToast());

		click(p, R.id.radioButton2); // B, the answer is A
		// A wrong choice turns the chosen option red; a right one, as with D below, turns it
		// green.
		assertEquals(Color.RED, ((ColorDrawable) p.optionB.getBackground()).getColor());
		click(p, R.id.button4);
		click(p, R.id.button4); // question 3, multiple choice ABD
		click(p, R.id.radioButton4);
		assertEquals(Color.GREEN, ((ColorDrawable) p.optionD.getBackground()).getColor());
		// button3 collects the current question. Reading the bank directly shows that only
		// question 3 was marked and question 1 was left alone.
		click(p, R.id.button3);
		assertEquals("题库收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, collected(3));
		assertEquals(0, collected(1));

		click(p, R.id.button4); // question 4, fill-in
		// button2 reveals the answer text, which begins with 答案是：.
		click(p, R.id.button2);
		assertEquals(View.VISIBLE, p.findViewById(R.id.answertext).getVisibility());
		assertTrue(text(v, R.id.answertext).startsWith("答案是：戴望舒"));
		// Search and customer service show with the answer.
		click(p, R.id.searchButton);
		// The search button copies the question text to the clipboard and starts a web search;
		// feedback starts a view intent with the mqqwpa scheme.
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("《雨巷》的作者是"));
		assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(p).getNextStartedActivity().getAction());
		click(p, R.id.feedbackbutton);
		assertEquals("mqqwpa", shadowOf(p).getNextStartedActivity().getData().getScheme());

		// Only chapter 1: the list ends with question 8.
		for (int i = 0; i < 4; i++)
			click(p, R.id.button4);
		// Four more steps from question 4 reach question 8, the last in chapter 1.
		assertEquals("8/8", text(v, R.id.textView2));
		assertTrue(text(v, R.id.textView1).startsWith("8.看图回答"));
		// Every loaded id is at most 8, so no question from chapter 2 was mixed in.
		for (Object q : p.questions)
			assertTrue(Integer.parseInt(((ExamQuestion) q).getId()) <= 8);
		click(p, R.id.button4);
		assertEquals("已经是最后一题！", ShadowToast.getTextOfLatestToast());

		// Both shares: the chooser, and the platform sheet.
		click(p, R.id.sharebutton1);
		// sharebutton1 wraps its send intent in a chooser; sharebutton2 opens a dialog whose grid
		// lists five entries.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(p).getNextStartedActivity().getAction());
		click(p, R.id.sharebutton2);
		assertEquals(5, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).getAdapter().getCount());

		// Back does not close the paper at once: it asks first, and the negative button is the one
		// that ends practice.
		p.onBackPressed();
		idle();
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否结束练习？", shadowOf(back).getMessage().toString());
		back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 结束
		idle();
		assertTrue(p.isFinishing());
	}

	@Test
	public void aChapterWithoutQuestionsSaysSoAndCloses() {
		// A third title with no questions adds a third row. Opening that row shows the empty-data
		// dialog, and confirming it closes the paper.
		sql("insert into tb_chapter_title(ChapterName) values (?)", "第三单元 新闻");
		ChapterInfoDisplayActivity a = chapters();
		assertEquals(3, list(a).getAdapter().getCount());
		ChapterTestPaper p = openChapter(a, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂无收藏数据！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(p.isFinishing());
	}

	@Test
	public void moreThanFiftyChaptersAskAnUnregisteredUserToRegister() {
		// 49 inserts raise the chapter count from 2 to 51, which is over fifty and brings up the
		// registration dialog on top of the full list.
		for (int i = 3; i <= 51; i++)
			sql("insert into tb_chapter_title(ChapterName) values (?)", "单元" + i);
		ChapterInfoDisplayActivity a = chapters();
		assertEquals(51, list(a).getAdapter().getCount());
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(gate).getMessage().toString().startsWith("对不起，您现在还不是注册用户"));
		// The help choice both starts Help_Activity and finishes the chapter list.
		gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 注册帮助
		idle();
		assertEquals(Help_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** The type screen from the menu, with its four circle items. */
	private TypeSelectActivity types() {
		Intent intent = fromMenu(R.id.root7);
		assertEquals(TypeSelectActivity.class.getName(), intent.getComponent().getClassName());
		TypeSelectActivity a = Robolectric.buildActivity(TypeSelectActivity.class, intent).setup().get();
		idle();
		return a;
	}

	/** Taps item position twice (select, confirm) and opens the paper with the intent it starts. */
	private static TypeSelectTestPaper openType(TypeSelectActivity a, int position, String name, int typeId) {
		// The circle's children are the four type items in the order 解答题, 单选题, 多选题, 填空题. The first
		// tap only selects an item and updates the label; a second tap on the same item confirms
		// it and starts the paper.
		CircleLayout circle = a.findViewById(R.id.main_circle_layout);
		circle.getChildAt(position).performClick();
		assertEquals("  您已选择：" + name + ",请再次点击确认后开始练习！", text(a.getWindow().getDecorView(), R.id.main_selected_textView));
		circle.getChildAt(position).performClick();
		assertEquals(name + ":开始练习啦！", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(TypeSelectTestPaper.class.getName(), intent.getComponent().getClassName());
		// type_id carries the numeric type: 5, 1, 2 or 3 for the four items, in circle order.
		assertEquals(typeId, intent.getIntExtra("type_id", 0));
		assertEquals(BANK, intent.getStringExtra("flag"));
		TypeSelectTestPaper p = Robolectric.buildActivity(TypeSelectTestPaper.class, intent).setup().get();
		idle();
		return p;
	}

	@Test
	public void typePracticeOpensEachTypeWithOnlyItsQuestions() {
		TypeSelectActivity a = types();
		// Parallel arrays indexed by circle position: the name, the type id, and the expected
		// number of questions in the shipped bank. For example, position 1 is 单选题, type 1, with 4
		// questions.
		String[] names = { "解答题", "单选题", "多选题", "填空题" };
		int[] ids = { 5, 1, 2, 3 };
		int[] counts = { 2, 4, 2, 2 };
		for (int i = 0; i < 4; i++) {
			TypeSelectTestPaper p = openType(a, i, names[i], ids[i]);
			assertEquals("1/" + counts[i], text(p.getWindow().getDecorView(), R.id.textView2));
			// getIndex holds each question's type, so every loaded question must match the chosen
			// id.
			for (Object q : p.questions)
				assertEquals(ids[i], ((ExamQuestion) q).getIndex());
			// Only the single-choice paper goes through answering, showing the answer, collecting
			// and moving on; the other papers are only opened and checked.
			if (ids[i] == 1) {
				// Answer, show the answer, collect, move on.
				int id = p.currentQuestion.getRowId();
				click(p, R.id.radioButton1); // every single choice here is A
				assertEquals(3, p.optionA.state);
				click(p, R.id.button2);
				assertEquals(View.VISIBLE, p.findViewById(R.id.searchButton).getVisibility());
				click(p, R.id.button3);
				assertEquals(1, collected(id));
				click(p, R.id.button4);
				assertEquals("2/4", text(p.getWindow().getDecorView(), R.id.textView2));
				p.onBackPressed();
				idle();
				ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				idle();
				assertTrue(p.isFinishing());
			}
		}
	}

	@Test
	public void aTypeWithoutQuestionsSaysSoAndCloses() {
		// Deleting every type-5 row leaves the 解答题 item with nothing to load.
		sql("delete from super_question where Type = 5");
		TypeSelectTestPaper p = openType(types(), 0, "解答题", 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂无该题型数据！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(p.isFinishing());
	}

	@Test
	public void aFillInKeepsEachAnswerInItsOwnBlank() {
		// Three |-separated parts give question 4 three blanks, editText1 to editText3.
		sql("update super_question set Answer = ? where id = ?", "戴望舒|丁香|愁怨", 4);
		ChapterTestPaper p = openChapter(chapters(), 0);
		for (int i = 0; i < 3; i++)
			click(p, R.id.button4); // question 4, now three blanks
		((EditText) p.findViewById(R.id.editText1)).setText("戴望舒");
		((EditText) p.findViewById(R.id.editText3)).setText("愁怨");
		// Stepping forward and then back reloads question 4. The empty second blank stays empty
		// and the third keeps its own text, so answers are stored per blank and not shifted into
		// the gap.
		click(p, R.id.button4);
		click(p, R.id.button1);
		View v = p.getWindow().getDecorView();
		assertEquals("", text(v, R.id.editText2));
		assertEquals("愁怨", text(v, R.id.editText3));
	}
}
