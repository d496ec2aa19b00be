/*
 * Runs the timed chapter exam on chapter 1, from the chapter list through grading, reusing the
 * bank name and static helpers of SimulatingTestActivityTest. The single test answers some
 * questions, skips others, and submits. It then checks the counts sent to ResultActivity and each
 * question's ierror column in the bank copy. Finally it makes sure the exam's clock cannot launch
 * a second result once the activity is destroyed.
 */
package middle.school.MajorAction;

import static middle.school.MajorAction.SimulatingTestActivityTest.BANK;
import static middle.school.MajorAction.SimulatingTestActivityTest.click;
import static middle.school.MajorAction.SimulatingTestActivityTest.ierror;
import static middle.school.MajorAction.SimulatingTestActivityTest.idle;
import static middle.school.MajorAction.SimulatingTestActivityTest.text;
import static middle.school.MajorAction.SimulatingTestActivityTest.type;
import static middle.school.MajorAction.SimulatingTestActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import middle.school.Question.R;

/** The chapter exam (QuestionMain's 分章选择) on chapter 1 of middleschool1_1.db: questions 1 to 8 in order. */
@RunWith(RobolectricTestRunner.class)
public class ChapterSelectTestPagerTest {
	private Application app;
	private File bankFile;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// A fresh copy for each test; the ierror helper reads error counts back from this file.
		bankFile = ShippedBank.copy(app, BANK);
	}

	/**
	 * By hand: total 2+2+3+2+1+5+2+2 = 19 less the answered essay (q6) 5 = 14; earned q1 A 2 + q5 对 1 +
	 * q7 "凄凄惨惨戚戚了" (7 characters against the key's 6: the 6 that match at 2/6 each) = 5, so
	 * 100 * 5 / 14 = 35 分. 已答 = q1 q2 q5 q6 + 7 characters = 11; 未答 = 8 + (6 - 1) - 11 = 2; 答对 = 2 + 6 = 8.
	 * q2 (B for A) gets ierror = 1.
	 */
	@Test
	public void aChapterIsChosenAnsweredAndGraded() throws Exception {
		// Built directly rather than through QuestionMain; the list shows the bank's two chapters.
		Intent menu = new Intent(app, ChapterSelectActivity.class).putExtra("flag", BANK);
		ChapterSelectActivity chapters = Robolectric.buildActivity(ChapterSelectActivity.class, menu).setup().get();
		ListView list = (ListView) ((ViewGroup) chapters.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("第1卷    第一单元 现代诗歌", text(row, android.R.id.text1));
		list.performItemClick(row, 0, 0);
		Intent intent = shadowOf(chapters).getNextStartedActivity();
		assertEquals(ChapterSelectTestPager.class.getName(), intent.getComponent().getClassName());
		// chapter_id counts from 1, so row 0 maps to chapter 1.
		assertEquals(1, intent.getIntExtra("chapter_id", 0));
		assertEquals(BANK, intent.getStringExtra("flag"));

		ActivityController<ChapterSelectTestPager> c = Robolectric.buildActivity(ChapterSelectTestPager.class, intent).setup();
		ChapterSelectTestPager p = c.get();
		View v = p.getWindow().getDecorView();
		// The title is set by the exam's timer, so waitFor polls for up to 5000 ms until it shows
		// 59 minutes remaining, which means the clock has started.
		assertTrue(waitFor(() -> text(v, R.id.titlebar_title).startsWith("剩余时间：59:"), 5000));
		assertEquals("1/8", text(v, R.id.textView2));
		click(v, R.id.CheckBoxA);          // q1: right
		click(v, R.id.button4);
		click(v, R.id.CheckBoxB);          // q2: wrong
		click(v, R.id.button4);
		// These two steps pass over q3 and q4, leaving both unanswered.
		click(v, R.id.button4);
		click(v, R.id.button4);
		assertEquals("5/8", text(v, R.id.textView2));
		click(v, R.id.CheckBoxB);
		click(v, R.id.CheckBoxA);          // q5: 对, which clears 错
		click(v, R.id.button4);
		type(v, R.id.editText1, "由远及近，写湘江秋景。"); // q6: essay
		click(v, R.id.button4);
		assertTrue(text(v, R.id.textView1).contains("寻寻觅觅"));
		type(v, R.id.editText1, "凄凄惨惨戚戚了"); // q7: one character more than the key
		// Stepping back and then forward reloads q7, to check that the typed text survives
		// navigation.
		click(v, R.id.button1);
		click(v, R.id.button4);
		assertEquals("凄凄惨惨戚戚了", text(v, R.id.editText1)); // kept, as type 5 answers are

		click(v, R.id.handbutton);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否交卷", shadowOf(ask).getMessage().toString());
		// The negative button is the one that confirms submission.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		Intent result = shadowOf(p).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(11, result.getIntExtra("yida", -1));
		assertEquals(2, result.getIntExtra("weida", -1));
		assertEquals(8, result.getIntExtra("dadui", -1));
		assertEquals(35, result.getIntExtra("fenshu", -1));
		// Only q2, answered wrongly, gets its ierror raised. The skipped q3 and q4 and the partly
		// right q7 stay at 0.
		for (int id = 1; id <= 8; id++)
			assertEquals("ierror of " + id, id == 2 ? 1 : 0, ierror(bankFile, id, "ierror"));

		// The screen is gone; its clock must not grade it again.
		assertTrue(p.isFinishing());
		// Once the controller is destroyed, setting remainingSeconds to 2 brings the clock close
		// to zero. After 3 s of real time and an idle, no second ResultActivity intent may appear.
		c.pause().stop().destroy();
		p.remainingSeconds = 2;
		Thread.sleep(3000);
		idle();
		assertNull(shadowOf(p).getNextStartedActivity());
	}
}
