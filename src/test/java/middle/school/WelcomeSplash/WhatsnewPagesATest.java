/*
 * Checks the four-page guide: the row of dots must mark only the current page, and the start
 * button on the last page must open the splash and finish. setUp clears the static download flag
 * and builds the guide. lastPageButton moves to page 3, idles the looper so the page is built, and
 * returns the Button whose whole text matches.
 */
package middle.school.WelcomeSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import middle.school.Question.AppUtils;
import middle.school.Question.R;

@RunWith(RobolectricTestRunner.class)
public class WhatsnewPagesATest {
	private WhatsnewPagesA activity;
	private ViewPager pager;

	@Before
	public void setUp() {
		// This static flag is shared with other tests and is reset so that each guide starts the
		// same way.
		AppUtils.downloading = false;
		activity = Robolectric.buildActivity(WhatsnewPagesA.class, new Intent()).setup().get();
		pager = activity.findViewById(R.id.guidePagers);
	}

	private void assertFocusedDot(int page) {
		ViewGroup dots = activity.findViewById(R.id.viewPoints);
		assertEquals(4, dots.getChildCount());
		for (int i = 0; i < 4; i++) {
			// getCreatedFromResId tells which drawable resource each dot was set from. The focused
			// dot is therefore found by resource id rather than by pixels.
			int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
			assertEquals(i == page ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused, res);
		}
	}

	private View lastPageButton(String text) {
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			// FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so the exact text is
			// compared again here.
			if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
				return v;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void dotsFollowThePageAndStartButtonBringsTheSplash() {
		assertEquals(4, pager.getAdapter().getCount());
		assertFocusedDot(0);
		pager.setCurrentItem(2);
		// Idled so that any page-change work posted to the main looper has run before the dots are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFocusedDot(2);

		lastPageButton("开始使用").performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
