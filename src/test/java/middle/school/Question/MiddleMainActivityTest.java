/*
 * Checks the home screen's grade list and its back-key exit. The first test fills the ListView and
 * checks its four rows and their texts. It then clicks each row in turn and matches the started
 * activity and its flag extra against a table. The second test sends Back twice and expects a
 * toast the first time and finishing the second time.
 */
package middle.school.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiddleMainActivityTest {

	@Test
	public void fourRowsEachOpenItsGradeList() {
		Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MiddleMainActivity activity = Robolectric.buildActivity(MiddleMainActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.activity_listview);
		// Robolectric lays out no list rows by itself. populateItems creates them, so
		// getChildCount and getChildAt have children to return.
		shadowOf(list).populateItems();
		assertEquals(4, list.getChildCount());
		View first = list.getChildAt(0);
		assertEquals("高一教材练习题库",
				((TextView) first.findViewById(R.id.main_listview_textview01)).getText().toString());
		assertEquals("高一年级各科教材题库练习",
				((TextView) first.findViewById(R.id.main_listview_textview02)).getText().toString());
		assertEquals("高考综合练习题库", ((TextView) list.getChildAt(3)
				.findViewById(R.id.main_listview_textview01)).getText().toString());

		// Entry i is the activity that row i must open, and i is also the expected flag extra. For
		// example, row 2 opens NextThreeActivity with flag 2.
		Class<?>[] opened = { NextOneActivity.class, NextTwoActivity.class, NextThreeActivity.class,
				MiddleTestActivity.class };
		for (int i = 0; i < 4; i++) {
			shadowOf(list).performItemClick(i);
			// Each click records one start, and reading it right away pops it so the next
			// iteration sees only its own.
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(opened[i].getName(), next.getComponent().getClassName());
			assertEquals(i, next.getIntExtra("flag", -1));
		}
	}

	@Test
	public void backTwiceLeaves() {
		Activity activity = Robolectric.buildActivity(MiddleMainActivity.class).setup().get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次后退键退出", ShadowToast.getTextOfLatestToast());
		// The first Back only warns. The second Back, sent without idling or advancing the clock,
		// finishes the activity.
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
